/*
 * Holds one plot read from the server as strings plus two lists, one of photos and one of
 * products. Like the factory record, it cannot be changed after construction, apart from changes
 * made through the list objects the getters return. Getters exist for the id, the type, the three
 * area parts, the position and the two lists.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

import java.util.ArrayList;

/**
 * A plot of a surveyed factory (reg:GetDataSurvey): type, land document, area, position, photos and products.
 */
public class ArrayFactoryAddressPlan {
    private String plan_id;
    private String plan_type;
    private String land_type;
    private String document_land_type;
    private String document_land_other;
    /**
     * The area is kept as three text parts with no parsing.
     */
    private String quan_rai;
    private String quan_quar;
    private String quan_squa;
    /**
     * latlong_type says how latlong_text is to be read. Both are stored as given and never parsed
     * here, so a caller must read the type before splitting the text.
     */
    private String latlong_type;
    private String latlong_text;
    /**
     * Both lists are stored by reference, and their getters return these same objects, so edits
     * made through them change this plot.
     */
    private ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans;
    private ArrayList<ArrayProductPlan> arrayFactoryProductPlans;

    /**
     * Takes ten positional strings, then the photo list and the product list. Two swapped strings
     * still compile, so the order must match the fields.
     */
    public ArrayFactoryAddressPlan(String plan_id, String plan_type, String land_type, String document_land_type, String document_land_other, String quan_rai, String quan_quar, String quan_squa, String latlong_type, String latlong_text, ArrayList<ArrayAttachmentFilePlan> arrayFacAttachmentFilePlans, ArrayList<ArrayProductPlan> arrayFactoryProductPlans) {
        this.plan_id = plan_id;
        this.plan_type = plan_type;
        this.land_type = land_type;
        this.document_land_type = document_land_type;
        this.document_land_other = document_land_other;
        this.quan_rai = quan_rai;
        this.quan_quar = quan_quar;
        this.quan_squa = quan_squa;
        this.latlong_type = latlong_type;
        this.latlong_text = latlong_text;
        this.arrayFacAttachmentFilePlans = arrayFacAttachmentFilePlans;
        this.arrayFactoryProductPlans = arrayFactoryProductPlans;
    }

    public String getplan_id() {
        return plan_id;
    }

    public String getplan_type() {
        return plan_type;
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

    public ArrayList<ArrayProductPlan> getarrayFactoryProductPlans() {
        return arrayFactoryProductPlans;
    }
}
