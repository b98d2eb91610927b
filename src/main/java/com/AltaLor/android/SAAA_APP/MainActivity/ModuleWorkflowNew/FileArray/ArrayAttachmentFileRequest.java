/*
 * Holds the five strings for one picked file, all set once in the constructor. There are no
 * setters, so an instance keeps its values for its whole life.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

/**
 * A file picked to go with a request for (or answer with) more information.
 */
public class ArrayAttachmentFileRequest {
    private String file_name;
    private String path;
    private String file_type;
    /**
     * The size is kept as text; nothing here parses it or checks its units.
     */
    private String file_size;
    private String note;

    public ArrayAttachmentFileRequest(String file_name, String path, String file_type, String file_size, String note) {
        this.file_name = file_name;
        this.path = path;
        this.file_type = file_type;
        this.file_size = file_size;
        this.note = note;
    }

    public String getfile_name() {
        return file_name;
    }

    public String getpath() {
        return path;
    }

    public String getfile_type() {
        return file_type;
    }

    public String getfile_size() {
        return file_size;
    }
}
