/*
 * Holds one attachment record: an optional Bitmap preview with the file's path, type, file name
 * and remark, all set through the constructor. Only the remark can be replaced afterwards, so the
 * bitmap, path, type and file name keep their constructed values for the life of the object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray;

import android.graphics.Bitmap;

public class ArrayAttachmentFileJobApplicant {

    private Bitmap bitmap;
    private String path;
    private String type;
    private String fileName;
    private String remark;

    public ArrayAttachmentFileJobApplicant(Bitmap _vBitmap, String _vPath, String _vType,
                                           String _vFileName, String _vRemark) {
        this.bitmap = _vBitmap;
        this.path = _vPath;
        this.type = _vType;
        this.fileName = _vFileName;
        this.remark = _vRemark;
    }

    public Bitmap getBitmap(){ return bitmap; }
    public String getfileName(){ return fileName; }
    public String getpath(){ return path; }
    public String getremark(){ return remark; }
    public String gettype(){ return type; }

    /**
     * Replaces the remark on this same object, so every holder of the reference sees the new text.
     */
    public void setremark(String _vRemark){ remark = _vRemark; }

}
