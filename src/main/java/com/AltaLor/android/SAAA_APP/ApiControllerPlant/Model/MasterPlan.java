/*
 * Carries the master plans found by a search as a list of id and name pairs. The list and both
 * fields start empty, so keys the reply omits never read as null.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/** Answer of APIServicePlant.SearchMasterPlanPlan. */
public class MasterPlan {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String planId = "";
        private String planName = "";

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }
    }
}
