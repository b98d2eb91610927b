package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A file of the document (EditDocumentDraft file): the original name, detail, stored name and download link.
 */
public class ArrayFileDetailWorkflow {
    private String file_old_name;
    private String file_detail;
    private String file_name;
    private String file_link;

    public ArrayFileDetailWorkflow(String file_old_name, String file_detail, String file_name, String file_link) {
        this.file_old_name = file_old_name;
        this.file_detail = file_detail;
        this.file_name = file_name;
        this.file_link = file_link;
    }

    public String getFile_old_name() {
        return file_old_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_link() {
        return file_link;
    }
}
