package com.AltaLor.android.SAAA_APP.MainActivity.ModuleMapCustomerLocationCRM.FileArray;

/**
 * A plot added to a customer's plan: plot type, land type ("1" planted, else empty), deed basis,
 * area, and its photos, products and locations each kept as a JSON array string. StatusEdit "1" marks
 * the row being edited.
 * Fields are named as the server's JSON keys (read with Gson).
 */
public class ArrayAddPlanCRM {
    private String StrBasisTypeID;
    private String StrBasisTypeText;
    private String LandType;
    private String TypeCusPlan;
    private String quanRai;
    private String quanQuar;
    private String quanSqua;
    private String StatusEdit;
    private String attachmentFilePlanCRMS;
    private String arrayProductAddPlanCRMS;
    private String arrayLocationAddPlanCRMS;

    public ArrayAddPlanCRM(String TypeCusPlan, String LandType, String StrBasisTypeID, String StrBasisTypeText, String quanRai, String quanQuar, String quanSqua, String attachmentFilePlanCRMS, String arrayProductAddPlanCRMS, String arrayLocationAddPlanCRMS) {
        this.TypeCusPlan = TypeCusPlan;
        this.LandType = LandType;
        this.StrBasisTypeID = StrBasisTypeID;
        this.StrBasisTypeText = StrBasisTypeText;
        this.quanRai = quanRai;
        this.quanQuar = quanQuar;
        this.quanSqua = quanSqua;
        this.attachmentFilePlanCRMS = attachmentFilePlanCRMS;
        this.arrayProductAddPlanCRMS = arrayProductAddPlanCRMS;
        this.arrayLocationAddPlanCRMS = arrayLocationAddPlanCRMS;
        this.StatusEdit = "0";
    }

    public String getStrBasisTypeID() {
        return StrBasisTypeID;
    }

    public String getStrBasisTypeText() {
        return StrBasisTypeText;
    }

    public String getLandType() {
        return LandType;
    }

    public String getTypeCusPlan() {
        return TypeCusPlan;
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

    public String getStatusEdit() {
        return StatusEdit;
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

    public void setStatusEdit(String StatusEdit) {
        this.StatusEdit = StatusEdit;
    }
}
