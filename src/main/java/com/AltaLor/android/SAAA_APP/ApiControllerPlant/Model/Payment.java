/*
 * Models a payment search as a tree: a page of PaymentHead rows plus the paging figures. Each head
 * holds its PaymentItem rows and PaymentAttach files, and each item holds its PaymentContractor
 * rows. Gson fills the tree by field name through the implicit no-argument constructors, so every
 * default assigned here holds for any key the JSON leaves out: strings read as "", lists as empty
 * and numbers as 0. The classes declare getters only, and each getter returns the live list, not a
 * copy.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of APIServicePlant.SearchPayment: payment heads with their items, contractors and
 * attachments, paged by head. A head also travels as JSON to FormSavePaymentActivity; keys the
 * JSON lacks keep the empty defaults below (a new payment is a head with no payId).
 */
public class Payment {
    private List<PaymentHead> paymentHead = new ArrayList<>();
    /**
     * A new PageInformation rather than null, so getPageInformation().getLastPage() can be read
     * without a null check when the reply has no paging block; its figures then read 0.
     */
    private PageInformation pageInformation = new PageInformation();

    public List<PaymentHead> getPaymentHead() {
        return paymentHead;
    }

    public PageInformation getPageInformation() {
        return pageInformation;
    }

    /**
     * One payment: its id and sub-plan id, the names shown with it, the plan address in separate
     * parts, and createAt as the server wrote it, not parsed here.
     */
    public static class PaymentHead {
        private String payId = "";
        private String planSubId = "";
        private String planName = "";
        private String planSubName = "";
        private String msFullNameTh = "";
        private String planUserNameTh = "";
        private String planAddress = "";
        private String planTambolNameTh = "";
        private String planDistrictNameTh = "";
        private String planProvinceNameTh = "";
        private String planPostcode = "";
        private String createAt = "";
        /**
         * Both lists belong to the head, so attachments hang off the whole payment, not off single
         * items.
         */
        private List<PaymentItem> paymentItem = new ArrayList<>();
        private List<PaymentAttach> paymentAttach = new ArrayList<>();

        public String getPayId() {
            return payId;
        }

        public String getPlanSubId() {
            return planSubId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanSubName() {
            return planSubName;
        }

        public String getMsFullNameTh() {
            return msFullNameTh;
        }

        public String getPlanUserNameTh() {
            return planUserNameTh;
        }

        public String getPlanAddress() {
            return planAddress;
        }

        public String getPlanTambolNameTh() {
            return planTambolNameTh;
        }

        public String getPlanDistrictNameTh() {
            return planDistrictNameTh;
        }

        public String getPlanProvinceNameTh() {
            return planProvinceNameTh;
        }

        public String getPlanPostcode() {
            return planPostcode;
        }

        public String getCreateAt() {
            return createAt;
        }

        public List<PaymentItem> getPaymentItem() {
            return paymentItem;
        }

        public List<PaymentAttach> getPaymentAttach() {
            return paymentAttach;
        }

        /**
         * One attached file. seqNo is a primitive int, so an attachment without it reads as 0. The
         * three file-name strings are kept apart as sent, and fileType comes paired with a Thai
         * display name.
         */
        public static class PaymentAttach {
            private int seqNo;
            private String fileType = "";
            private String fileTypeNameTh = "";
            private String fileLink = "";
            private String fileName = "";
            private String fileNameReal = "";

            public int getSeqNo() {
                return seqNo;
            }

            public String getFileType() {
                return fileType;
            }

            public String getFileTypeNameTh() {
                return fileTypeNameTh;
            }

            public String getFileLink() {
                return fileLink;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileNameReal() {
                return fileNameReal;
            }
        }

        /**
         * One line of work under a head, carrying its own planSubId and payId fields. workUnit and
         * status each come as a code plus Thai and English names, so display text can be picked by
         * language without a lookup.
         */
        public static class PaymentItem {
            private String planSubId = "";
            private String payId = "";
            private String payDate = "";
            private String description = "";
            private String groupId = "";
            private String expenseId = "";
            private String rateId = "";
            private String workUnit = "";
            private String workUnitNameTh = "";
            private String workUnitNameEng = "";
            private String status = "";
            private String statusNameTh = "";
            private String statusNameEng = "";
            /**
             * The four figures are doubles that default to 0.0. The model computes nothing from
             * them; each holds exactly what the reply held.
             */
            private double workValue;
            private double price;
            private double priceTax;
            private double priceTaxInc;
            /**
             * Nested per item, so reaching a head's contractors means walking each of its items.
             */
            private List<PaymentContractor> paymentContractor = new ArrayList<>();

            public String getPlanSubId() {
                return planSubId;
            }

            public String getPayId() {
                return payId;
            }

            public String getPayDate() {
                return payDate;
            }

            public String getDescription() {
                return description;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getExpenseId() {
                return expenseId;
            }

            public String getRateId() {
                return rateId;
            }

            public String getWorkUnit() {
                return workUnit;
            }

            public String getWorkUnitNameTh() {
                return workUnitNameTh;
            }

            public String getWorkUnitNameEng() {
                return workUnitNameEng;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusNameTh() {
                return statusNameTh;
            }

            public String getStatusNameEng() {
                return statusNameEng;
            }

            public double getWorkValue() {
                return workValue;
            }

            public double getPrice() {
                return price;
            }

            public double getPriceTax() {
                return priceTax;
            }

            public double getPriceTaxInc() {
                return priceTaxInc;
            }

            public List<PaymentContractor> getPaymentContractor() {
                return paymentContractor;
            }

            /**
             * A contractor's id and name, with the name split into three separate strings that
             * default to "".
             */
            public static class PaymentContractor {
                private String contId = "";
                private String contPreName = "";
                private String contName = "";
                private String contSunName = "";

                public String getContId() {
                    return contId;
                }

                public String getContPreName() {
                    return contPreName;
                }

                public String getContName() {
                    return contName;
                }

                public String getContSunName() {
                    return contSunName;
                }
            }
        }
    }
}
