/*
 * A car or machine with its group data and a selected flag. The flag is the only value that can
 * change after construction, through setSelect, and getSelect reads it back.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayCar implements Serializable {
    private String id;
    private String name;
    private String group_id;
    private String group_type;
    private String car_detail_id;
    private String description_group;
    private String description_detail;
    /**
     * This is the only mutable field, set through the constructor and setSelect.
     */
    private boolean select;

    /**
     * Seven Strings come first in the order id, name, group_id, group_type, car_detail_id,
     * description_group, description_detail; the boolean select comes last.
     */
    public ArrayCar(String id, String name, String group_id, String group_type, String car_detail_id, String description_group, String description_detail, boolean select) {
        this.id = id;
        this.name = name;
        this.group_id = group_id;
        this.group_type = group_type;
        this.car_detail_id = car_detail_id;
        this.description_group = description_group;
        this.description_detail = description_detail;
        this.select = select;
    }

    public boolean getSelect() {
        return select;
    }

    public String getId() {
        return id;
    }

    public String getDescription_detail() {
        return description_detail;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
