package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** A saved car of a member to delete on the next save (update_performance_car). */
public class ArrayDeleteCarServer {
    public String mlm_id;
    public String car_seq;

    public ArrayDeleteCarServer(String mlm_id, String car_seq) {
        this.mlm_id = mlm_id;
        this.car_seq = car_seq;
    }
}
