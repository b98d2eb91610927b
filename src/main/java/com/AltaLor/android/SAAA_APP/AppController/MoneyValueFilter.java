package com.AltaLor.android.SAAA_APP.AppController;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts: digits with one decimal point and at most two digits after it.
 */
public class MoneyValueFilter implements InputFilter {

    private static final int DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d{0," + DIGITS + "})?")) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
