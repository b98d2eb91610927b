/*
 * Gson builds a list of master-plan groups, each holding the DataPlanSub rows under that plan
 * name. It also holds a PageInformation object that stays non-null when the key is missing.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/** Answer of APIServicePlant.SearchSubPlan: sub-plans grouped by master plan, paged by group. */
public class SubPlan {
    private List<GroupPlanMaster> groupPlanMaster = new ArrayList<>();
    private PageInformation pageInformation = new PageInformation();

    public List<GroupPlanMaster> getGroupPlanMaster() {
        return groupPlanMaster;
    }

    public PageInformation getPageInformation() {
        return pageInformation;
    }

    public static class GroupPlanMaster {
        private String planName = "";
        private List<DataPlanSub> dataPlanSub = new ArrayList<>();

        public String getPlanName() {
            return planName;
        }

        public List<DataPlanSub> getDataPlanSub() {
            return dataPlanSub;
        }

        /**
         * One sub-plan. Its planSubId is the value the payment searches take as their planSubId
         * filter.
         */
        public static class DataPlanSub {
            private String planSubId = "";
            private String planSubName = "";
            /**
             * The three area figures are strings kept as sent, and a missing one reads as an empty
             * text, not 0.
             */
            private String sumRai = "";
            private String sumNgan = "";
            private String sumSquarewa = "";

            public String getPlanSubId() {
                return planSubId;
            }

            public String getPlanSubName() {
                return planSubName;
            }

            public String getSumRai() {
                return sumRai;
            }

            public String getSumNgan() {
                return sumNgan;
            }

            public String getSumSquarewa() {
                return sumSquarewa;
            }
        }
    }
}
