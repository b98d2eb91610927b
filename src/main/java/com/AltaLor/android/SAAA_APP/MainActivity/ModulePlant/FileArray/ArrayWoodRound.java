package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A wood round (config group wood_round) offered for a payment.
 */
public class ArrayWoodRound {
    private String id;
    private String name;

    public ArrayWoodRound(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns only the name, so a spinner shows the name, not the id.
     */
    @Override
    public String toString() {
        return name;
    }
}
