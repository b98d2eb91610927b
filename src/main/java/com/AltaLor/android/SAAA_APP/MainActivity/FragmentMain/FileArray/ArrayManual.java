package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileArray;

/**
 * One user manual of the manual list (sql_manual GetManual): id, name, path of its PDF and the
 * drawable name of its icon.
 */
public class ArrayManual {

    private String id;
    private String name;
    private String path;
    private String icon;

    public ArrayManual(String id, String name, String path, String icon) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.icon = icon;
    }

    public String getName(){ return name; }
    public String getpath(){ return path; }
    public String geticon(){ return icon; }
}
