/*
 * Pairs one impurity date string with the ArrayHistoryImpurityQWS records for that date. The list
 * is held by reference, not copied, and the date is never checked against each record's own
 * impurity_date.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

import java.util.ArrayList;

/**
 * A row of the QWS receiving screens (ArrayImpurityDate), built from the sql_qws.php answer.
 */
public class ArrayImpurityDate {
    private String impurity_date;
    private ArrayList<ArrayHistoryImpurityQWS> arrayHistoryImpurityQWS;

    public ArrayImpurityDate(String impurity_date, ArrayList<ArrayHistoryImpurityQWS> arrayHistoryImpurityQWS) {
        this.impurity_date = impurity_date;
        this.arrayHistoryImpurityQWS = arrayHistoryImpurityQWS;
    }

    public String getImpurity_date() {
        return impurity_date;
    }

    public ArrayList<ArrayHistoryImpurityQWS> getArrayHistoryImpurityQWS() {
        return arrayHistoryImpurityQWS;
    }
}
