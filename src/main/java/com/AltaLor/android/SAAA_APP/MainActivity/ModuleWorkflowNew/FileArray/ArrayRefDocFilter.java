package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A reference number kept as an outbox search filter; the chip shows its name.
 */
public class ArrayRefDocFilter extends ArrayRefDoc {

    public ArrayRefDocFilter(String id, String name, boolean select) {
        super(id, name, select);
    }
}
