package com.AltaLor.android.SAAA_APP.MainActivity.ModulePlant.FileArray;

/**
 * A file of a payment: one already on the server (seqNo from the server, filePath its link) or
 * one just attached (seqNo 0, filePath on the device).
 */
public class ArrayFilePayment {
    private int seqNo;
    private String fileType;
    private String fileTypeNameTh;
    private String filePath;
    private String fileName;
    private String fileNameReal;

    public ArrayFilePayment(int seqNo, String fileType, String fileTypeNameTh, String filePath, String fileName, String fileNameReal) {
        this.seqNo = seqNo;
        this.fileType = fileType;
        this.fileTypeNameTh = fileTypeNameTh;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileNameReal = fileNameReal;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
