/*
 * Holds one received-product weighing record as thirty-two plain strings. The constructor fills it
 * once, and the screens read it through getters. Weights, dates, times and the moisture percentage
 * all stay as text, so any arithmetic, comparison or sorting needs the caller to parse them first.
 * Only the status id and status name can change after construction, through their two setters;
 * every other field is fixed for the life of the object. Nothing is validated or defaulted, so a
 * null passed in comes back as null from its getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleReceiveProductQWS.FileArray;

/**
 * A row of the QWS receiving screens (ArrayDataReceiveQWS), built from the sql_qws.php answer.
 */
public class ArrayDataReceiveQWS {
    private String weighing_number;
    private String car_number;
    private String car_type;
    private String shipment;
    private String customer_id;
    private String customer_name;
    private String customer_status;
    private String product_id;
    private String ship_code;
    /**
     * The in-side and out-side groups each carry a weight, a machine weight, a date and a time.
     * Nothing here links them, orders them or checks that weight_net agrees with the two weights.
     */
    private String weight_in;
    private String weight_machine_in;
    private String date_in;
    private String time_in;
    private String weight_out;
    private String weight_machine_out;
    private String date_out;
    private String time_out;
    private String weight_net;
    /**
     * A value such as "14.5" stays text, and blank or non-numeric input passes through unchanged.
     */
    private String percent_mois;
    private String store_id;
    private String store_name;
    private String status_id;
    private String status_name;
    private String branch_id;
    private String branch_name;
    private String impurity_type;
    private String inspection_type;
    private String comment;
    private String log_status;
    private String check_co;
    private String reference_do1;
    private String reference_do2;

    /**
     * All thirty-two parameters are Strings taken by position. Two swapped arguments, for example
     * date_in and time_in, still compile and silently land in the wrong fields, so every call site
     * must follow this exact order.
     */
    public ArrayDataReceiveQWS(String weighing_number, String car_number, String car_type, String shipment, String customer_id, String customer_name, String customer_status, String product_id, String ship_code, String weight_in, String weight_machine_in, String date_in, String time_in, String weight_out, String weight_machine_out, String date_out, String time_out, String weight_net, String percent_mois, String store_id, String store_name, String status_id, String status_name, String branch_id, String branch_name, String impurity_type, String inspection_type, String comment, String log_status, String check_co, String reference_do1, String reference_do2) {
        this.weighing_number = weighing_number;
        this.car_number = car_number;
        this.car_type = car_type;
        this.shipment = shipment;
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.customer_status = customer_status;
        this.product_id = product_id;
        this.ship_code = ship_code;
        this.weight_in = weight_in;
        this.weight_machine_in = weight_machine_in;
        this.date_in = date_in;
        this.time_in = time_in;
        this.weight_out = weight_out;
        this.weight_machine_out = weight_machine_out;
        this.date_out = date_out;
        this.time_out = time_out;
        this.weight_net = weight_net;
        this.percent_mois = percent_mois;
        this.store_id = store_id;
        this.store_name = store_name;
        this.status_id = status_id;
        this.status_name = status_name;
        this.branch_id = branch_id;
        this.branch_name = branch_name;
        this.impurity_type = impurity_type;
        this.inspection_type = inspection_type;
        this.comment = comment;
        this.log_status = log_status;
        this.check_co = check_co;
        this.reference_do1 = reference_do1;
        this.reference_do2 = reference_do2;
    }

    /**
     * Getters hand back the stored text as it is, including any null or empty value given to the
     * constructor.
     */
    public String getWeighing_number() {
        return weighing_number;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getDate_in() {
        return date_in;
    }

    public String getTime_in() {
        return time_in;
    }

    public String getPercent_mois() {
        return percent_mois;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStatus_id() {
        return status_id;
    }

    /**
     * The status id and status name are set separately. A caller that changes the status should
     * set both, or the id and the shown name will disagree.
     */
    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getImpurity_type() {
        return impurity_type;
    }

    public String getInspection_type() {
        return inspection_type;
    }

    public String getLog_status() {
        return log_status;
    }

    public String getCheck_co() {
        return check_co;
    }

    public String getReference_do1() {
        return reference_do1;
    }

    public String getReference_do2() {
        return reference_do2;
    }
}
