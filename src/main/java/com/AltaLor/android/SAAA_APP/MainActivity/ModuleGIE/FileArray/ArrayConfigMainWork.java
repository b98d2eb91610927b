package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayConfigMainWork implements Serializable {
    private String id;
    private String name;
    private String symbol;

    public ArrayConfigMainWork(String id, String name, String symbol) {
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

    public String getSymbol() {
        return symbol;
    }

    /**
     * Only the name, so the spinner shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
