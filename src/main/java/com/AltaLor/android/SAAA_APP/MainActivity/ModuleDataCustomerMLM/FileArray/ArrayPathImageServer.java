package com.AltaLor.android.SAAA_APP.MainActivity.ModuleDataCustomerMLM.FileArray;

/** A new photo for a plot, taken or picked on the screen: the local file and where it was taken ("lat,lng"). */
public class ArrayPathImageServer {
    public String path;
    public String location;

    public ArrayPathImageServer(String path, String location) {
        this.path = path;
        this.location = location;
    }
}
