/*
 * Describes one car group type and the ArrayCar rows under it. Only the detail description and the
 * car list are exposed, and nothing can be changed after construction.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayTypeCar implements Serializable {
    private String group_id;
    private String group_type;
    private String car_detail_id;
    private String description_group;
    private String description_detail;
    /**
     * Stored by reference: getArrayCar returns the list given to the constructor, so editing that
     * list edits this object's contents.
     */
    private ArrayList<ArrayCar> arrayCar;

    public ArrayTypeCar(String group_id, String group_type, String car_detail_id, String description_group, String description_detail, ArrayList<ArrayCar> arrayCar) {
        this.group_id = group_id;
        this.group_type = group_type;
        this.car_detail_id = car_detail_id;
        this.description_group = description_group;
        this.description_detail = description_detail;
        this.arrayCar = arrayCar;
    }

    public ArrayList<ArrayCar> getArrayCar() {
        return arrayCar;
    }

    public String getDescription_detail() {
        return description_detail;
    }

}
