/*
 * Carries one asset-related record for a month and year as ten strings, set by the constructor and
 * read through getters with no setters. Amounts and instalment counts stay as text, so any
 * arithmetic or date handling is left to callers.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckIncome.FileArray;

public class DataValueIncomeAsset {
    private String accrued_installments;
    private String amount_per_time;
    private String comment;
    private String description;
    private String final_payment;
    private String first_payment;
    private String instalment;
    private String month;
    private String type_asset;
    private String year;

    /**
     * All ten parameters are Strings in positional order starting with month and year. Passing two
     * of them out of order compiles without any warning.
     */
    public DataValueIncomeAsset(String month, String year, String type_asset, String description, String first_payment, String final_payment, String instalment, String amount_per_time, String accrued_installments, String comment) {
        this.month = month;
        this.year = year;
        this.type_asset = type_asset;
        this.description = description;
        this.first_payment = first_payment;
        this.final_payment = final_payment;
        this.instalment = instalment;
        this.amount_per_time = amount_per_time;
        this.accrued_installments = accrued_installments;
        this.comment = comment;
    }

    public String getmonth() {
        return this.month;
    }

    public String getyear() {
        return this.year;
    }

    public String gettype_asset() {
        return this.type_asset;
    }

    public String getdescription() {
        return this.description;
    }

    public String getfirst_payment() {
        return this.first_payment;
    }

    public String getfinal_payment() {
        return this.final_payment;
    }

    /**
     * The instalment field is read through this method under the name getinstalmentt exactly as
     * spelled, so callers must use that name.
     */
    public String getinstalmentt() {
        return this.instalment;
    }

    public String getamount_per_time() {
        return this.amount_per_time;
    }

    /**
     * Both this count and instalment are text. Any comparison between them needs parsing by the
     * caller first.
     */
    public String getaccrued_installments() {
        return this.accrued_installments;
    }

    public String getcomment() {
        return this.comment;
    }
}
