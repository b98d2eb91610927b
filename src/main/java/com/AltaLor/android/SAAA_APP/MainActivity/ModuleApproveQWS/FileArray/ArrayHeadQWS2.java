/*
 * Pairs a woodchip size id with its name. Both strings are set once by the constructor, id first
 * and name second, and have getters but no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayHeadQWS2 {
    private String size_woodchip_id, size_woodchip_name;

    public ArrayHeadQWS2(String size_woodchip_id, String size_woodchip_name) {
        this.size_woodchip_id = size_woodchip_id;
        this.size_woodchip_name = size_woodchip_name;
    }

    public String getSize_woodchip_id() {
        return size_woodchip_id;
    }

    public String getSize_woodchip_name() {
        return size_woodchip_name;
    }
}
