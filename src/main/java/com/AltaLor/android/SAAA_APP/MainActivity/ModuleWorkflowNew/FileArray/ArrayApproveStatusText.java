package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * One approval step of a listed document: its HTML text, status, colour ("#RRGGBB"), approver and picture.
 */
public class ArrayApproveStatusText {
    private String text;
    private String status;
    private String color;
    private String emp;
    private String image;

    public ArrayApproveStatusText(String text, String status, String color, String emp, String image) {
        this.text = text;
        this.status = status;
        this.color = color;
        this.emp = emp;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }
}
