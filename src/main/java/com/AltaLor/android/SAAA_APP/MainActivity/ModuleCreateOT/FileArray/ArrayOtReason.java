package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * An OT reason of the shift (arr_ot_reason_shift): config id, Thai name and reference value.
 * Id "-1" is the "choose a reason" entry.
 */
public class ArrayOtReason {
    private String id, name, ref_value;

    public ArrayOtReason(String id, String name, String ref_value) {
        this.id = id;
        this.name = name;
        this.ref_value = ref_value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // ArrayAdapter shows this text
    @Override
    public String toString() {
        return name;
    }
}
