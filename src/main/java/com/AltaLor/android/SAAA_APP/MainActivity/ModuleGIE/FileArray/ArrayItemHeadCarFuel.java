/*
 * Same shape as ArrayItemHeadCar, but the list holds ArraySearchWorkOrderFuel rows. The location,
 * car and receiving-employee fields and that list are fixed by the constructor, and only the
 * location fields lack a getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayItemHeadCarFuel implements Serializable {
    private String location_id;
    private String location_name;
    private String car_id_c;
    private String employee_id_receive;
    private String employee_name_receive;
    /**
     * The field keeps the name arraySearchWorkOrders although its elements are
     * ArraySearchWorkOrderFuel, so getArraySearchWorkOrders returns the fuel rows.
     */
    private ArrayList<ArraySearchWorkOrderFuel> arraySearchWorkOrders;

    public ArrayItemHeadCarFuel(String location_id, String location_name, String car_id_c, String employee_id_receive, String employee_name_receive, ArrayList<ArraySearchWorkOrderFuel> arraySearchWorkOrders) {
        this.location_id = location_id;
        this.location_name = location_name;
        this.car_id_c = car_id_c;
        this.employee_id_receive = employee_id_receive;
        this.employee_name_receive = employee_name_receive;
        this.arraySearchWorkOrders = arraySearchWorkOrders;
    }

    public String getEmployee_id_receive() {
        return employee_id_receive;
    }

    public String getCar_id_c() {
        return car_id_c;
    }

    public String getEmployee_name_receive() {
        return employee_name_receive;
    }

    /**
     * Hands back the list by reference, so callers share it with this object.
     */
    public ArrayList<ArraySearchWorkOrderFuel> getArraySearchWorkOrders() {
        return arraySearchWorkOrders;
    }

}
