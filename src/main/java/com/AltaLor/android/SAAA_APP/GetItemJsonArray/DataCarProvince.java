package com.AltaLor.android.SAAA_APP.GetItemJsonArray;

/**
 * A province a truck is registered in: id, Thai name, English name and the licence-plate
 * province text.
 */
public class DataCarProvince {

    private String id;
    private String name;
    private String nameEng;
    private String licenseProvince;

    public DataCarProvince(String id, String name, String nameEng, String licenseProvince) {
        this.id = id;
        this.name = name;
        this.nameEng = nameEng;
        this.licenseProvince = licenseProvince;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLicenseProvince() {
        return licenseProvince;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
