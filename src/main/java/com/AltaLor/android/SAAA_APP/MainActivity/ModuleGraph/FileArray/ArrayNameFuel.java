package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGraph.FileArray;

import java.util.Comparator;

/**
 * A fuel name on the fuel chart with its position.
 */
public class ArrayNameFuel {
    private String name;
    private int index;

    public ArrayNameFuel(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    /** Orders names by their position. */
    public static Comparator<ArrayNameFuel> ValueFuelName = new Comparator<ArrayNameFuel>() {
        public int compare(ArrayNameFuel a, ArrayNameFuel b) {
            return a.index - b.index;
        }
    };
}
