/*
 * Wraps a list of saved plans together with three flags and a status text for the upload flow; it
 * only stores these values and does no uploading itself.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

import java.util.ArrayList;

/**
 * One plan kept on the phone until it is uploaded, with its selection and upload state.
 */
public class ArrayTempExploreWaitUpload {
    /**
     * Holds a list of plans, not a single plan, and shares it by reference with the caller that
     * built it.
     */
    private ArrayList<ArrayTempDataExplore> arrayTempDataExplores;
    private boolean statusSelect;
    /**
     * statusSelect, statusUpload, uploadSuccess and statusSuccess are set one by one and nothing
     * here keeps them consistent; a caller that marks an upload as done must set both
     * uploadSuccess and statusSuccess.
     */
    private boolean statusUpload;
    private boolean uploadSuccess;
    private String statusSuccess;

    public ArrayTempExploreWaitUpload(ArrayList<ArrayTempDataExplore> arrayTempDataExplores, boolean statusSelect, boolean statusUpload, boolean uploadSuccess, String statusSuccess) {
        this.arrayTempDataExplores = arrayTempDataExplores;
        this.statusSelect = statusSelect;
        this.statusUpload = statusUpload;
        this.uploadSuccess = uploadSuccess;
        this.statusSuccess = statusSuccess;
    }

    public ArrayList<ArrayTempDataExplore> getArrayTempDataExplores() {
        return arrayTempDataExplores;
    }

    public void setArrayTempDataExplores(ArrayList<ArrayTempDataExplore> arrayTempDataExplores) {
        this.arrayTempDataExplores = arrayTempDataExplores;
    }

    public boolean isStatusSelect() {
        return statusSelect;
    }

    public void setStatusSelect(boolean statusSelect) {
        this.statusSelect = statusSelect;
    }

    public boolean isStatusUpload() {
        return statusUpload;
    }

    public void setStatusUpload(boolean statusUpload) {
        this.statusUpload = statusUpload;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public String getStatusSuccess() {
        return statusSuccess;
    }

    public void setStatusSuccess(String statusSuccess) {
        this.statusSuccess = statusSuccess;
    }
}
