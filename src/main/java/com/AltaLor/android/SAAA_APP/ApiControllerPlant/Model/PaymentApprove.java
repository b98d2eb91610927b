/*
 * Gson nests the approval search three levels deep: companies, then the sub-plans under each, then
 * the payments of each sub-plan. Unlike in Payment, the amounts here are strings, kept and shown
 * as the server wrote them. select is the only field with a setter; every other field has a getter
 * only.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of APIServicePlant.SearchPaymentApprove: payments grouped by company, then sub-plan. The
 * select flag is the user's choice; it travels with the list to FormSavePaymentApproveActivity.
 */
public class PaymentApprove {
    private List<GroupPaymentCompany> groupPaymentCompanyResponse = new ArrayList<>();

    public List<GroupPaymentCompany> getGroupPaymentCompanyResponse() {
        return groupPaymentCompanyResponse;
    }

    public static class GroupPaymentCompany {
        private String companyNameTh = "";
        /**
         * Starts empty, so a company that arrives with no sub-plans yields an empty list.
         */
        private List<GroupPaymentSubPlan> groupPaymentSubPlanResponse = new ArrayList<>();

        public String getCompanyNameTh() {
            return companyNameTh;
        }

        public List<GroupPaymentSubPlan> getGroupPaymentSubPlanResponse() {
            return groupPaymentSubPlanResponse;
        }

        public static class GroupPaymentSubPlan {
            private String planSubName = "";
            private List<PaymentApproves> paymentApprove = new ArrayList<>();

            public String getPlanSubName() {
                return planSubName;
            }

            public List<PaymentApproves> getPaymentApprove() {
                return paymentApprove;
            }

            /**
             * A payment that may be picked for approval. Its select flag starts false when the
             * reply carries none, so every row begins unticked.
             */
            public static class PaymentApproves {
                private String payId = "";
                private String createDate = "";
                private String price = "";
                private String priceTax = "";
                private String priceTaxInc = "";
                private boolean select;

                public String getPayId() {
                    return payId;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getPrice() {
                    return price;
                }

                public String getPriceTax() {
                    return priceTax;
                }

                public String getPriceTaxInc() {
                    return priceTaxInc;
                }

                public boolean isSelect() {
                    return select;
                }

                /**
                 * Changes this object in place. Because getPaymentApprove returns the live list,
                 * the change is seen by anything holding the same PaymentApprove tree.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
