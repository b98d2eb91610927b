package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A company suggested in the slip register/reset company field: the name is shown and matched, the id is sent as comp_id.
 */
public class ArrayCompRegisSlipOnlineFilter {
    private String id;
    private String name;

    public ArrayCompRegisSlipOnlineFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
