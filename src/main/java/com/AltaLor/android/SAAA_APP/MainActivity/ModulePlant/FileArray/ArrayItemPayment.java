/*
 * Holds one payment item as a record with public fields and no getters or setters, so callers read
 * and assign the fields directly and nothing here checks them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * An item of a payment, copied from the server's payment item for the item list of the form.
 */
public class ArrayItemPayment {
    /**
     * Codes are kept beside their display names: workUnit, status and their Thai (Th) and English
     * (Eng) names are stored side by side, and nothing here ties a code to its names.
     */
    public String planSubId, payId, payDate, description, groupId, expenseId, rateId, workUnit,
            workUnitNameTh, workUnitNameEng, status, statusNameTh, statusNameEng;
    /**
     * The four amounts are plain doubles stored as given; how price, priceTax and priceTaxInc
     * relate is not computed or checked in this class.
     */
    public double workValue, price, priceTax, priceTaxInc;

    /**
     * Thirteen String parameters come before four doubles, so two Strings passed in the wrong
     * order still compile and land in the wrong fields; keep calls in this exact order.
     */
    public ArrayItemPayment(String planSubId, String payId, String payDate, String description, String groupId,
                            String expenseId, String rateId, String workUnit, String workUnitNameTh,
                            String workUnitNameEng, String status, String statusNameTh, String statusNameEng,
                            double workValue, double price, double priceTax, double priceTaxInc) {
        this.planSubId = planSubId;
        this.payId = payId;
        this.payDate = payDate;
        this.description = description;
        this.groupId = groupId;
        this.expenseId = expenseId;
        this.rateId = rateId;
        this.workUnit = workUnit;
        this.workUnitNameTh = workUnitNameTh;
        this.workUnitNameEng = workUnitNameEng;
        this.status = status;
        this.statusNameTh = statusNameTh;
        this.statusNameEng = statusNameEng;
        this.workValue = workValue;
        this.price = price;
        this.priceTax = priceTax;
        this.priceTaxInc = priceTaxInc;
    }
}
