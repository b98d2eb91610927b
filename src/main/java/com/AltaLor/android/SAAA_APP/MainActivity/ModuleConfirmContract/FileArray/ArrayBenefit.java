package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One payment of a rent (type R) contract: its year key, the rent, the total and the payment date.
 */
public class ArrayBenefit {
    private String key;
    private String rent_price1;
    private String total_price1;
    private String pay_date1;

    public ArrayBenefit(String key, String rent_price1, String total_price1, String pay_date1) {
        this.key = key;
        this.rent_price1 = rent_price1;
        this.total_price1 = total_price1;
        this.pay_date1 = pay_date1;
    }

    public String getkey() {
        return key;
    }

    public String getrent_price1() {
        return rent_price1;
    }

    public String gettotal_price1() {
        return total_price1;
    }

    public String getpay_date1() {
        return pay_date1;
    }
}
