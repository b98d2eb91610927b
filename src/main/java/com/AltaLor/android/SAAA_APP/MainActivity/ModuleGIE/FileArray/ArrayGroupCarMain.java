/*
 * Row for a car group carrying its group_id, group_type, car_detail_id, description and a
 * selection flag. Only the flag is mutable, through setSelect, and only group_id, the description
 * and the flag are readable.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayGroupCarMain implements Serializable {
    private String group_id;
    private String group_type;
    private String car_detail_id;
    private String description_group;
    private boolean select;

    public ArrayGroupCarMain(String group_id, String group_type, String car_detail_id, String description_group, boolean select) {
        this.group_id = group_id;
        this.group_type = group_type;
        this.car_detail_id = car_detail_id;
        this.description_group = description_group;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getDescription_group() {
        return description_group;
    }

    /**
     * Changes this instance in place, so any list holding the row sees the new flag.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

}
