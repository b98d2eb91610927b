package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

import com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray.ArrayAttachmentFilePlan;

import java.util.ArrayList;

/**
 * A plot of a surveyed factory, offered in the plot step of a registration started from that
 * factory: its id, type, area, position, photos and products, and StatusUse ("0" free, "1" taken
 * by an address of this registration, "2" not selectable). The draft keeps the list as Gson JSON
 * under "PlanSurvey".
 */
public class ArrayFactoryRegisterAddressPlan {
    private String plan_id;
    private String plan_type;
    private String quan_rai;
    private String quan_quar;
    private String quan_squa;
    private String latlong_type;
    private String latlong_text;
    private ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans;
    private ArrayList arrayFactoryProductPlans;
    private String StatusUse;

    public ArrayFactoryRegisterAddressPlan(String plan_id, String plan_type, String quan_rai, String quan_quar,
                                           String quan_squa, String latlong_type, String latlong_text,
                                           ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans,
                                           ArrayList arrayFactoryProductPlans, String StatusUse) {
        this.plan_id = plan_id;
        this.plan_type = plan_type;
        this.quan_rai = quan_rai;
        this.quan_quar = quan_quar;
        this.quan_squa = quan_squa;
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
        this.arrayFacAttachmentFilePlans = arrayFacAttachmentFilePlans;
        this.arrayFactoryProductPlans = arrayFactoryProductPlans;
        this.StatusUse = StatusUse;
    }

    public String getplan_id() {
        return plan_id;
    }

    public String getquan_rai() {
        return quan_rai;
    }

    public String getquan_quar() {
        return quan_quar;
    }

    public String getquan_squa() {
        return quan_squa;
    }

    public String getlatlong_type() {
        return latlong_type;
    }

    public String getlatlong_text() {
        return latlong_text;
    }

    public ArrayList<ArrayAttachmentFilePlan> getarrayFacAttachmentFilePlans() {
        return arrayFacAttachmentFilePlans;
    }

    public String getStatusUse() {
        return StatusUse;
    }

    public void setStatusUse(String StatusUse) {
        this.StatusUse = StatusUse;
    }
}
