/*
 * Read-only record of one car from get_data_member. It has public String fields and no setters,
 * and it lacks the type_add and car_license_province fields that ArrayEditPerformanceCarSever adds
 * for editing.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** A member's car as get_data_member sends it (remark is kept as comment, car_type as type_car). */
public class ArrayPerformanceCarServer {
    public String mlm_id;
    public String car_seq;
    public String type_car;
    public String car_sub_type;
    public String car_owner_status;
    public String driven_no;
    public String car_weight;
    public String comment;
    public String driven_prov_id;

    /**
     * Nine strings are taken by position; the server's car_type goes in as type_car and remark as
     * comment.
     */
    public ArrayPerformanceCarServer(String mlm_id, String car_seq, String type_car, String car_sub_type, String car_owner_status,
                                     String driven_no, String car_weight, String comment, String driven_prov_id) {
        this.mlm_id = mlm_id;
        this.car_seq = car_seq;
        this.type_car = type_car;
        this.car_sub_type = car_sub_type;
        this.car_owner_status = car_owner_status;
        this.driven_no = driven_no;
        this.car_weight = car_weight;
        this.comment = comment;
        this.driven_prov_id = driven_prov_id;
    }
}
