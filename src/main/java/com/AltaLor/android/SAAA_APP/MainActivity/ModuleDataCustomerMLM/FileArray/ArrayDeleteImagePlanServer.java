/*
 * Carries the identifying fields of one saved plot photo, the same ones ArrayImagePlanServer
 * holds, with status in place of status_new. Every field is a public String with no getters, and
 * only the constructor sets them.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** A saved plot photo to delete on the next save of the plot (update_address_plan). */
public class ArrayDeleteImagePlanServer {
    public String attach_type;
    public String attach_seq;
    public String file_path;
    public String file_name;
    public String application;
    public String status;

    public ArrayDeleteImagePlanServer(String attach_type, String attach_seq, String file_path, String file_name,
                                      String application, String status) {
        this.attach_type = attach_type;
        this.attach_seq = attach_seq;
        this.file_path = file_path;
        this.file_name = file_name;
        this.application = application;
        this.status = status;
    }
}
