/*
 * Pairs a percent_weightnet string with a bg_color string. The constructor sets both once, and
 * getters read them back, with no setters or parsing.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArraySubItemValue2 {

    public ArraySubItemValue2(String percent_weightnet, String bg_color) {

        this.percent_weightnet = percent_weightnet;
        this.bg_color = bg_color;
    }

    private String percent_weightnet;
    private String bg_color;

    public String getbg_color() {
        return bg_color;
    }

    public String getpercent_weightnet() {
        return percent_weightnet;
    }
}
