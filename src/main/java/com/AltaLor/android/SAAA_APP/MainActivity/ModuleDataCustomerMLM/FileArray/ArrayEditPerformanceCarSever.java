/*
 * Mutable form of a member's car that an edit screen can change in place, unlike
 * ArrayPerformanceCarServer, which has no setters. Beyond that class's fields it adds type_add,
 * which tracks whether the row is saved, changed or new, and car_license_province.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/**
 * A member's car while the car list is edited. type_add is "0" for a saved car, "edit" once it is
 * changed and "new" for a car added on the screen (whose car_seq is then "new" too).
 */
public class ArrayEditPerformanceCarSever {
    public String type_add;
    public String mlm_id;
    public String car_seq;
    public String type_car;
    public String car_sub_type;
    public String car_owner_status;
    public String driven_no;
    public String car_weight;
    public String comment;
    public String driven_prov_id;
    public String car_license_province;

    /**
     * The eleven strings are positional, with type_add first; a saved car is built with type_add
     * "0", and a car added on the screen uses "new" for both type_add and car_seq.
     */
    public ArrayEditPerformanceCarSever(String type_add, String mlm_id, String car_seq, String type_car, String car_sub_type,
                                        String car_owner_status, String driven_no, String car_weight, String comment,
                                        String driven_prov_id, String car_license_province) {
        this.type_add = type_add;
        this.mlm_id = mlm_id;
        this.car_seq = car_seq;
        this.type_car = type_car;
        this.car_sub_type = car_sub_type;
        this.car_owner_status = car_owner_status;
        this.driven_no = driven_no;
        this.car_weight = car_weight;
        this.comment = comment;
        this.driven_prov_id = driven_prov_id;
        this.car_license_province = car_license_province;
    }

    /**
     * Used to mark a saved row as "edit" after a change. mlm_id and car_seq have no setters, so a
     * row keeps the member and sequence it was built with.
     */
    public void setType_add(String type_add) { this.type_add = type_add; }
    public void setType_car(String type_car) { this.type_car = type_car; }
    public void setCar_sub_type(String car_sub_type) { this.car_sub_type = car_sub_type; }
    public void setCar_owner_status(String car_owner_status) { this.car_owner_status = car_owner_status; }
    public void setDriven_no(String driven_no) { this.driven_no = driven_no; }
    public void setCar_weight(String car_weight) { this.car_weight = car_weight; }
    public void setComment(String comment) { this.comment = comment; }
    public void setDriven_prov_id(String driven_prov_id) { this.driven_prov_id = driven_prov_id; }
    public void setCar_license_province(String car_license_province) { this.car_license_province = car_license_province; }
}
