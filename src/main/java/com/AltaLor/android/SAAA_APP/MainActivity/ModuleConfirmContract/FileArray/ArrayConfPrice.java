package com.AltaLor.android.SAAA_APP.MainActivity.ModuleConfirmContract.FileArray;

/**
 * One agreed price of a sale (type S) contract: its name and its two values.
 */
public class ArrayConfPrice {
    private String conf_price_name;
    private String conf_price_value1;
    private String conf_price_value2;

    public ArrayConfPrice(String conf_price_name, String conf_price_value1, String conf_price_value2) {
        this.conf_price_name = conf_price_name;
        this.conf_price_value1 = conf_price_value1;
        this.conf_price_value2 = conf_price_value2;
    }

    public String getconf_price_name() {
        return conf_price_name;
    }

    public String getconf_price_value1() {
        return conf_price_value1;
    }

    public String getconf_price_value2() {
        return conf_price_value2;
    }
}
