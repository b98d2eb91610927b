/*
 * Describes one attached file by id, attach type, stored name, real name and path, all fixed by
 * the constructor; only the stored name, path and attach type have getters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGIE.FileArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model row of the machinery work-order module (fields as the server rows name them).
 */
public class ArrayFileBOQ implements Serializable {
    private String file_id;
    private String attach_type;
    private String file_name;
    private String file_name_real;
    private String file_path;

    public ArrayFileBOQ(String file_id, String attach_type, String file_name, String file_name_real, String file_path) {
        this.file_id = file_id;
        this.attach_type = attach_type;
        this.file_name = file_name;
        this.file_name_real = file_name_real;
        this.file_path = file_path;
    }

    /**
     * Returns file_name, not file_name_real; the two are separate constructor arguments.
     */
    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getAttach_type() {
        return attach_type;
    }

}
