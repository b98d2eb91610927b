/*
 * Holds one tree's measurements and its list of stumps as a mutable record with no calculation of
 * its own.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

import java.util.ArrayList;

/**
 * One surveyed tree of a row, with its stumps.
 */
public class ArrayTempExplore {
    /**
     * item_id and item have getters but no setters, so they stay as built.
     */
    private String item_id;
    private int item;
    /**
     * woodType is public as well as having a setter, so code may write the field directly and
     * bypass setWoodType.
     */
    public String woodType;
    private String stumpType;
    /**
     * exploreWoodTypeItem has no setter, so it cannot change after construction.
     */
    private String exploreWoodTypeItem;
    /**
     * height, circumference, diameter and weight are stored independently: changing circumference
     * does not update diameter or weight, so a caller must set each one it recomputes.
     */
    private double height;
    private double circumference;
    private double diameter;
    private double weight;
    private String statusBg;
    private ArrayList<ArrayTempExploreStump> arrayTempExploreStump;

    public ArrayTempExplore(String item_id, int item, String woodType, String stumpType, String exploreWoodTypeItem, double height, double circumference, double diameter, double weight, String statusBg, ArrayList<ArrayTempExploreStump> arrayTempExploreStump) {
        this.item_id = item_id;
        this.item = item;
        this.woodType = woodType;
        this.stumpType = stumpType;
        this.exploreWoodTypeItem = exploreWoodTypeItem;
        this.height = height;
        this.circumference = circumference;
        this.diameter = diameter;
        this.weight = weight;
        this.statusBg = statusBg;
        this.arrayTempExploreStump = arrayTempExploreStump;
    }

    public String getItem_id() {
        return item_id;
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

    public String getStumpType() {
        return stumpType;
    }

    public void setStumpType(String stumpType) {
        this.stumpType = stumpType;
    }

    public String getExploreWoodTypeItem() {
        return exploreWoodTypeItem;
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

    /**
     * Returns the stored stump list itself, so stumps added or removed through it change this tree
     * directly; a null list given to the constructor comes back null.
     */
    public ArrayList<ArrayTempExploreStump> getArrayTempExploreStump() {
        return arrayTempExploreStump;
    }

    public void setArrayTempExploreStump(ArrayList<ArrayTempExploreStump> arrayTempExploreStump) {
        this.arrayTempExploreStump = arrayTempExploreStump;
    }
}
