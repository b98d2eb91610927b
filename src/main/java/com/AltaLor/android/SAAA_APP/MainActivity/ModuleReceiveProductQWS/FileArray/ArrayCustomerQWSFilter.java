package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayCustomerQWSFilter), built from the sql_qws.php answer.
 */
public class ArrayCustomerQWSFilter extends ArrayCustomerQWS {

    public ArrayCustomerQWSFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
