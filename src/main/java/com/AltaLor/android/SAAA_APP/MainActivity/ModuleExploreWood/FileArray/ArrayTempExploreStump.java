/*
 * Holds one stump's measurements as a mutable record; nothing is computed or checked.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

/**
 * One stump of a surveyed tree: sizes in the units the form takes, statusBg the colour of its check state.
 */
public class ArrayTempExploreStump {
    /**
     * detail_id and item have no setters and stay as passed to the constructor.
     */
    private String detail_id;
    private int item;
    private String woodType;
    /**
     * The four measurements are independent doubles; setting one, such as diameter, leaves
     * circumference and weight as they were, so callers recompute and set each related value
     * themselves.
     */
    private double height;
    private double circumference;
    private double diameter;
    private double weight;
    /**
     * Any string, null included, is accepted here; no list of allowed values is enforced.
     */
    private String statusBg;

    /**
     * Arguments are taken by position and the four doubles sit next to each other, so swapping
     * height and diameter in a call still compiles.
     */
    public ArrayTempExploreStump(String detail_id, int item, String woodType, double height, double circumference, double diameter, double weight, String statusBg) {
        this.detail_id = detail_id;
        this.item = item;
        this.woodType = woodType;
        this.height = height;
        this.circumference = circumference;
        this.diameter = diameter;
        this.weight = weight;
        this.statusBg = statusBg;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public int getItem() {
        return item;
    }

    public String getWoodType() {
        return woodType;
    }

    public void setWoodType(String woodType) {
        this.woodType = woodType;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getCircumference() {
        return circumference;
    }

    public void setCircumference(double circumference) {
        this.circumference = circumference;
    }

    public double getDiameter() {
        return diameter;
    }

    public void setDiameter(double diameter) {
        this.diameter = diameter;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getStatusBg() {
        return statusBg;
    }

    public void setStatusBg(String statusBg) {
        this.statusBg = statusBg;
    }
}
