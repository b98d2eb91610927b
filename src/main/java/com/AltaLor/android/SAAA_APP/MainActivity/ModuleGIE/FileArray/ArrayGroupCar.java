package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayGroupCar implements Serializable {
    private String group_id;
    private String description_group;
    private String car_detail_id;
    private String description_group3;
    private ArrayList<ArrayTypeCar> arrayTypeCar;

    public ArrayGroupCar(String group_id, String description_group, String car_detail_id, String description_group3, ArrayList<ArrayTypeCar> arrayTypeCar) {
        this.group_id = group_id;
        this.description_group = description_group;
        this.car_detail_id = car_detail_id;
        this.description_group3 = description_group3;
        this.arrayTypeCar = arrayTypeCar;
    }

    public ArrayList<ArrayTypeCar> getArrayTypeCar() {
        return arrayTypeCar;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getDescription_group() {
        return description_group;
    }

    /**
     * Only the group's description, so the spinner shows it.
     */
    @Override
    public String toString() {
        return description_group;
    }
}
