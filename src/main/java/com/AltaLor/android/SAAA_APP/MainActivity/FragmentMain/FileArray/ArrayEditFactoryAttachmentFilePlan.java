package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * A photo of a plot while a surveyed factory is edited: its id ("new" when not yet on the server)
 * its path or URL, and its name.
 */
public class ArrayEditFactoryAttachmentFilePlan {
    private String attach_id;
    private String path;
    private String attach_name;

    public ArrayEditFactoryAttachmentFilePlan(String attach_id, String path, String attach_name) {
        this.attach_id = attach_id;
        this.path = path;
        this.attach_name = attach_name;
    }

    public String getattach_id() {
        return attach_id;
    }

    public String getpath() {
        return path;
    }
}
