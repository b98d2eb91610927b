/*
 * Holds one plan record as plain strings plus two attached lists, filled once through the
 * constructor and read back through getters. Only Status and Comment can change after
 * construction, through their setters. Every other field keeps the value it was built with. No
 * value is parsed or checked here, so coordinates, area and forecast figures stay as the text the
 * caller supplied.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

import java.util.ArrayList;

public class arrayDataPlan {

    /**
     * Holds the exact list passed to the constructor, not a copy, so items added or removed
     * through the caller's reference or through the getter show up here too.
     */
    private ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds;
    private ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS;
    /**
     * StatusVerify is fixed at construction, while Status and Comment also have setters; all three
     * come last in the constructor's parameter list.
     */
    private String StatusVerify,Status,Comment ;
    private String customer_id, plan_no, own_plan_prename_id, own_plan_prename , own_plan_name , own_plan_surname ,own_plan_join  , plan_type , plan_type_name ,address ;
    private String latlong_type, latitude, longitude ,latlong_text ,area_rai ,ton_forecast,wood_type ,wood_type_name ,wood_age  ,cutting_status ;
    private String cutting_status_name ;

    /**
     * Takes 24 strings and 2 lists in this order, which differs from the field declarations.
     * Because most parameters are String, the compiler cannot catch two swapped arguments, so
     * callers must match positions exactly. Null is accepted for any argument and stored as is.
     */
    public arrayDataPlan(String customer_id, String plan_no, String own_plan_prename_id, String own_plan_prename, String own_plan_name, String own_plan_surname, String own_plan_join, String plan_type, String plan_type_name, String address,
                          String latlong_type, String latitude, String longitude, String latlong_text,
                          String area_rai, String ton_forecast, String wood_type, String wood_type_name, String wood_age, String cutting_status, String cutting_status_name ,
        ArrayList<ArrayViewPlanDeed> arrayViewPlanDeeds
        ,ArrayList<ArrayAttachmentViewFilePlanFSC> arrayAttachmentViewFilePlanFSCS
            ,String StatusVerify
            ,String Status
            ,String Comment
    )
    {
         this.customer_id = customer_id;
         this.plan_no = plan_no;
         this.own_plan_prename_id = own_plan_prename_id;
         this.own_plan_prename = own_plan_prename;
         this.own_plan_name = own_plan_name;
         this.own_plan_surname = own_plan_surname;
         this.own_plan_join = own_plan_join;
         this.plan_type = plan_type;
         this.plan_type_name = plan_type_name;
         this.address = address;
         this.latlong_type = latlong_type;
         this.latitude = latitude;
         this.longitude = longitude;
         this.latlong_text = latlong_text;
         this.area_rai = area_rai;
         this.ton_forecast = ton_forecast;
         this.wood_type = wood_type;
         this.wood_type_name = wood_type_name;
         this.cutting_status_name = cutting_status_name;
         this.wood_age = wood_age;
         this.cutting_status = cutting_status;
         this.arrayViewPlanDeeds  =  arrayViewPlanDeeds;
         this.arrayAttachmentViewFilePlanFSCS =  arrayAttachmentViewFilePlanFSCS;
         this. StatusVerify =StatusVerify;
         this.Status  = Status;
         this.Comment  = Comment;
    }

    public String getComment() {
        return Comment;
    }

    public String getStatus() {
        return  Status;
    }

    public String getStatusVerify() {
        return  StatusVerify;
    }

    public String getaddress() {
        return    address;
    }

    public String getlatlong_type() {
        return     latlong_type;
    }

    public String getlatitude() {
        return    latitude;
    }

    public String getlongitude() {
        return    longitude;
    }

    public String getlatlong_text() {
        return     latlong_text;
    }

    public String getarea_rai() {
        return area_rai  ;
    }

    public String getton_forecast() {
        return  ton_forecast;
    }

    public String getwood_type() {
        return   wood_type  ;
    }

    public String getwood_type_name() {
        return  wood_type_name ;
    }

    public String getwood_age() {
        return  wood_age    ;
    }

    public String getcutting_status() {
        return  cutting_status;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * record's deeds.
     */
    public ArrayList<ArrayViewPlanDeed> getarrayViewPlanDeeds() {
        return   arrayViewPlanDeeds;
    }

    public ArrayList<ArrayAttachmentViewFilePlanFSC> getarrayAttachmentViewFilePlanFSCS() {
        return arrayAttachmentViewFilePlanFSCS;
    }

    /**
     * Replaces Status in place, so every holder of this same object sees the new value; the value
     * is not checked.
     */
    public void setStatus(String status) {
        Status = status;
    }
    /**
     * Overwrites Comment on this shared instance; passing null clears it, and getComment then
     * returns null.
     */
    public void setComment(String comment) {
        Comment = comment;
    }

    public String getown_plan_prename_id() {
        return own_plan_prename_id;
    }

    public String getown_plan_prename() {
        return own_plan_prename;
    }

    public String getown_plan_name() {
        return own_plan_name;
    }

    public String getown_plan_surname() {
        return own_plan_surname;
    }

    public String getown_plan_join() {
        return own_plan_join;
    }

    public String getplan_type() {
        return plan_type;
    }

    public String getplan_type_name() {
        return plan_type_name;
    }

    public String getcutting_status_name() {
        return cutting_status_name;
    }

    public String getcustomer_id() {
        return customer_id;
    }

    public String getplan_no() {
        return plan_no;
    }
}
