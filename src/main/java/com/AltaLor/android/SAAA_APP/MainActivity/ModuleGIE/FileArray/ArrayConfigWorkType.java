package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayConfigWorkType implements Serializable {
    private String id;
    private String name;
    private String symbol;

    public ArrayConfigWorkType(String id, String name, String symbol) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the name, so the spinner shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
