/*
 * Holds one surveyed row: its identifiers, the row-wide measurements, a list of trees and three
 * stored counts, all as a mutable record. Nothing here computes the counts from the tree list or
 * the row measurements from the trees.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

import java.util.ArrayList;

/**
 * One surveyed row of a plan: strTypeExplore "1" surveys each tree, "2" the row as a group; sumType1/2 and sumStump count the trees.
 */
public class ArrayTempRowsExplore {
    /**
     * row_id, strRows and strWood have getters but no setters, so they stay as built.
     */
    private String row_id;
    private String rowNumber;
    private String strRows;
    private String strWood;
    /**
     * strTypeExplore and exploreWoodTypeItem are public fields with getters and no setters; direct
     * field writes are the only way to change them after construction.
     */
    public String strTypeExplore;
    private String woodType;
    private String stumpType;
    public String exploreWoodTypeItem;
    /**
     * Row-level measurements are separate from those of each tree in arrayExplores; changing a
     * tree does not update these values, nor the reverse.
     */
    private double height;
    private double circumference;
    private double diameter;
    private double weight;
    /**
     * The list has a getter but no setter, so the reference is fixed, while trees can still be
     * added or removed in place through the returned list.
     */
    private ArrayList<ArrayTempExplore> arrayExplores;
    /**
     * The three counts are plain stored ints: editing arrayExplores leaves them unchanged, so a
     * caller that edits the list must also call setSumType1, setSumType2 or setSumStump. For
     * example, a row built with sumType1 of 2 still returns 2 from getSumType1 after a tree is
     * added to the list.
     */
    private int sumType1;
    private int sumType2;
    private int sumStump;
    private String statusBg;

    public ArrayTempRowsExplore(String row_id, String rowNumber, String strRows, String strWood, String strTypeExplore, String woodType, String stumpType, String exploreWoodTypeItem, double height, double circumference, double diameter, double weight, ArrayList<ArrayTempExplore> arrayExplores, int sumType1, int sumType2, int sumStump, String statusBg) {
        this.row_id = row_id;
        this.rowNumber = rowNumber;
        this.strRows = strRows;
        this.strWood = strWood;
        this.strTypeExplore = strTypeExplore;
        this.woodType = woodType;
        this.stumpType = stumpType;
        this.exploreWoodTypeItem = exploreWoodTypeItem;
        this.height = height;
        this.circumference = circumference;
        this.diameter = diameter;
        this.weight = weight;
        this.arrayExplores = arrayExplores;
        this.sumType1 = sumType1;
        this.sumType2 = sumType2;
        this.sumStump = sumStump;
        this.statusBg = statusBg;
    }

    public String getRow_id() {
        return row_id;
    }

    public String getStrRows() {
        return strRows;
    }

    public String getStrWood() {
        return strWood;
    }

    public String getStrTypeExplore() {
        return strTypeExplore;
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

    public ArrayList<ArrayTempExplore> getArrayExplores() {
        return arrayExplores;
    }

    public int getSumType1() {
        return sumType1;
    }

    public void setSumType1(int sumType1) {
        this.sumType1 = sumType1;
    }

    public int getSumType2() {
        return sumType2;
    }

    public void setSumType2(int sumType2) {
        this.sumType2 = sumType2;
    }

    public int getSumStump() {
        return sumStump;
    }

    public void setSumStump(int sumStump) {
        this.sumStump = sumStump;
    }

    public String getStatusBg() {
        return statusBg;
    }

    public void setStatusBg(String statusBg) {
        this.statusBg = statusBg;
    }
}
