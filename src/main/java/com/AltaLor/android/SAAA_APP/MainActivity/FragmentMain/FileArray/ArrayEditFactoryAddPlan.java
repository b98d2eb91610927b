/*
 * Keeps one plot's editable values as plain strings. The photo, product and position lists are
 * held as single text values, not object lists. Every field except StatusEdit is set only in the
 * constructor and has only a getter, so changing a plot's type, area or one of its lists means
 * building a new instance. The edit flag is the only value that can change on an existing object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A plot of a surveyed factory while it is edited (ActivityEditDataFactory): type, land
 * document, area, and its photos, products and positions as Gson JSON. StatusEdit "1" marks the
 * plot being edited; plan_id "new" marks a plot not yet on the server.
 */
public class ArrayEditFactoryAddPlan {
    private String plan_id;
    private String TypeCusPlan;
    private String Land_type;
    private String Document_land_type;
    private String Document_land_other;
    /**
     * The area is kept as three separate text parts, stored exactly as given with no numeric
     * parsing or range check, so empty or non-numeric text passes through unchanged.
     */
    private String quanRai;
    private String quanQuar;
    private String quanSqua;
    /**
     * These three fields are strings, not lists. Changing one photo, product or position means
     * replacing the whole string, and only the constructor can do that.
     */
    private String attachmentFilePlanCRMS;
    private String arrayProductAddPlanCRMS;
    private String arrayLocationAddPlanCRMS;
    private String StatusEdit;

    public ArrayEditFactoryAddPlan(String plan_id, String TypeCusPlan, String Land_type, String Document_land_type, String Document_land_other, String quanRai, String quanQuar, String quanSqua, String attachmentFilePlanCRMS, String arrayProductAddPlanCRMS, String arrayLocationAddPlanCRMS) {
        this.plan_id = plan_id;
        this.TypeCusPlan = TypeCusPlan;
        this.Land_type = Land_type;
        this.Document_land_type = Document_land_type;
        this.Document_land_other = Document_land_other;
        this.quanRai = quanRai;
        this.quanQuar = quanQuar;
        this.quanSqua = quanSqua;
        this.attachmentFilePlanCRMS = attachmentFilePlanCRMS;
        this.arrayProductAddPlanCRMS = arrayProductAddPlanCRMS;
        this.arrayLocationAddPlanCRMS = arrayLocationAddPlanCRMS;
        // Every new instance starts with StatusEdit "0", because the constructor has no parameter
        // for it. A caller that needs another value must call setStatusEdit after construction.
        this.StatusEdit = "0";
    }

    public String getplan_id() {
        return plan_id;
    }

    public String getTypeCusPlan() {
        return TypeCusPlan;
    }

    public String getLand_type() {
        return Land_type;
    }

    public String getDocument_land_type() {
        return Document_land_type;
    }

    public String getDocument_land_other() {
        return Document_land_other;
    }

    public String getquanRai() {
        return quanRai;
    }

    public String getquanQuar() {
        return quanQuar;
    }

    public String getquanSqua() {
        return quanSqua;
    }

    public String getattachmentFilePlanCRMS() {
        return attachmentFilePlanCRMS;
    }

    public String getarrayProductAddPlanCRMS() {
        return arrayProductAddPlanCRMS;
    }

    public String getarrayLocationAddPlanCRMS() {
        return arrayLocationAddPlanCRMS;
    }

    public String getStatusEdit() {
        return StatusEdit;
    }

    /**
     * Accepts any string, including null, without a check; no other field changes when the flag
     * does.
     */
    public void setStatusEdit(String StatusEdit) {
        this.StatusEdit = StatusEdit;
    }
}
