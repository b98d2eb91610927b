/*
 * Wraps one type code string, set once by the constructor and read through getTpyeId.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

/**
 * A nursery type code.
 */
public class ArrayTypeNursery {
    private String TpyeId;

    public ArrayTypeNursery(String TpyeId) {
        this.TpyeId = TpyeId;
    }

    public String getTpyeId() {
        return TpyeId;
    }
}
