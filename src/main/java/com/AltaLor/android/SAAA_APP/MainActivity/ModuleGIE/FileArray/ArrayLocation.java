package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayLocation implements Serializable {
    private String id;
    private String name;
    private boolean select;

    public ArrayLocation(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public boolean getSelect() {
        return select;
    }

    public String getName() {
        return name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Only the name, so the spinner shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
