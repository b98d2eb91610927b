/*
 * Holds one fuel work-order header together with two nested lists: attached files for the header
 * and the fuel records under it. All scalar values are text set once by the constructor. There are
 * no setters, and every getter returns the stored reference directly, so a caller reading a list
 * gets the very list object this header holds and can alter its contents. Meter, time and solar
 * values are kept raw, leaving any calculation to callers.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArraySearchWorkOrderFuel implements Serializable {
    /**
     * Field order begins with car_id, location_id and employee_id_receive rather than with
     * sequence numbers, and the constructor follows this same order.
     */
    private String car_id;
    private String location_id;
    private String employee_id_receive;
    private String seq_no;
    private String workorder_no;
    private String ref_no;
    private String location_name;
    private String operate_date;
    private String employer_id_create;
    private String employer_name_create;
    private String employee_name_receive;
    private String car_detail;
    private String car_group;
    private String boq_id;
    private String boq_name;
    private String owner_id;
    private String owner_name_th;
    private String owner_name_eng;
    private String shift_id;
    private String shift_name;
    private String time_start;
    private String time_end;
    /**
     * meter_start and meter_end are separate texts. Deriving a distance, for example 1200 and 1275
     * giving 75, requires the caller to parse both.
     */
    private String meter_start;
    private String meter_end;
    /**
     * solar_oil, time_use_solar and meter_solar are stored independently, and none is computed
     * from another or from the meter fields.
     */
    private String solar_oil;
    private String time_use_solar;
    private String meter_solar;
    private String type_edit;
    private ArrayList<ArrayFileGie> arrayFileHeadGies;
    private ArrayList<ArraySearchWorkOrderRecordFuel> arraySearchWorkOrdersRecordFuel;

    /**
     * Takes twenty-eight Strings and then two lists. The lists have different element types, so
     * swapping them fails to compile, whereas any two of the Strings can be swapped without
     * notice. Both lists are kept by reference, and a null list stays null and is returned as null
     * by its getter.
     */
    public ArraySearchWorkOrderFuel(String car_id, String location_id, String employee_id_receive, String seq_no, String workorder_no, String ref_no, String location_name, String operate_date, String employer_id_create, String employer_name_create, String employee_name_receive, String car_detail, String car_group, String boq_id, String boq_name, String owner_id, String owner_name_th, String owner_name_eng, String shift_id, String shift_name, String time_start, String time_end, String meter_start, String meter_end, String solar_oil, String time_use_solar, String meter_solar, String type_edit, ArrayList<ArrayFileGie> arrayFileHeadGies, ArrayList<ArraySearchWorkOrderRecordFuel> arraySearchWorkOrdersRecordFuel) {
        this.car_id = car_id;
        this.location_id = location_id;
        this.employee_id_receive = employee_id_receive;
        this.seq_no = seq_no;
        this.workorder_no = workorder_no;
        this.ref_no = ref_no;
        this.location_name = location_name;
        this.operate_date = operate_date;
        this.employer_id_create = employer_id_create;
        this.employer_name_create = employer_name_create;
        this.employee_name_receive = employee_name_receive;
        this.car_detail = car_detail;
        this.car_group = car_group;
        this.boq_id = boq_id;
        this.boq_name = boq_name;
        this.owner_id = owner_id;
        this.owner_name_th = owner_name_th;
        this.owner_name_eng = owner_name_eng;
        this.shift_id = shift_id;
        this.shift_name = shift_name;
        this.time_start = time_start;
        this.time_end = time_end;
        this.meter_start = meter_start;
        this.meter_end = meter_end;
        this.solar_oil = solar_oil;
        this.time_use_solar = time_use_solar;
        this.meter_solar = meter_solar;
        this.type_edit = type_edit;
        this.arrayFileHeadGies = arrayFileHeadGies;
        this.arraySearchWorkOrdersRecordFuel = arraySearchWorkOrdersRecordFuel;
    }

    public String getWorkorder_no() {
        return workorder_no;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public String getShift_name() {
        return shift_name;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getSeq_no() {
        return seq_no;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_detail() {
        return car_detail;
    }

    public String getCar_group() {
        return car_group;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getEmployee_id_receive() {
        return employee_id_receive;
    }

    public String getEmployee_name_receive() {
        return employee_name_receive;
    }

    public String getRef_no() {
        return ref_no;
    }

    public String getEmployer_id_create() {
        return employer_id_create;
    }

    public String getBoq_id() {
        return boq_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getOwner_name_th() {
        return owner_name_th;
    }

    public String getShift_id() {
        return shift_id;
    }

    public String getMeter_start() {
        return meter_start;
    }

    public String getMeter_end() {
        return meter_end;
    }

    public String getSolar_oil() {
        return solar_oil;
    }

    public String getTime_use_solar() {
        return time_use_solar;
    }

    public String getMeter_solar() {
        return meter_solar;
    }

    /**
     * Returns the live record list rather than a copy, so edits made through it change this
     * header's records.
     */
    public ArrayList<ArraySearchWorkOrderRecordFuel> getArraySearchWorkOrdersRecordFuel() {
        return arraySearchWorkOrdersRecordFuel;
    }

    /**
     * Returns the live header file list, so adding or removing entries through it affects this
     * object too.
     */
    public ArrayList<ArrayFileGie> getArrayFileHeadGies() {
        return arrayFileHeadGies;
    }

    /**
     * Returns type_edit exactly as the constructor received it, with no interpretation here.
     */
    public String getType_edit() {
        return type_edit;
    }

}
