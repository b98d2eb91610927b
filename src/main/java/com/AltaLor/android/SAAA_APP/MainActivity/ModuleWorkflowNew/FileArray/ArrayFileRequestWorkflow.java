package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A file sent with a request for more information or its answer: name and download link.
 */
public class ArrayFileRequestWorkflow {
    private String filename;
    private String download;

    public ArrayFileRequestWorkflow(String filename, String download) {
        this.filename = filename;
        this.download = download;
    }

    public String getFilename() {
        return filename;
    }

    public String getDownload() {
        return download;
    }
}
