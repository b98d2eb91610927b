package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

/**
 * A car of the member, added in the capacity step: type, head/trailer sub type, owner status (cab
 * type), licence-plate province and number, weight in tonnes and a comment, each with the name
 * shown for it. The draft keeps the list as Gson JSON under "ArrayCar", so the field names are its
 * keys.
 */
public class ArrayCar {
    public String type_car;
    public String type_car_name;
    public String str_car_sub_type;
    public String str_car_sub_type_name;
    public String str_car_cab_type;
    public String str_car_cab_type_name;
    public String strCarProvince;
    public String strCarProvinceName;
    public String strCarLicenseProvince;
    public String car_license;
    public String car_weight;
    public String comment;

    public ArrayCar(String type_car, String type_car_name, String str_car_sub_type, String str_car_sub_type_name,
                    String str_car_cab_type, String str_car_cab_type_name, String strCarProvince, String strCarProvinceName,
                    String strCarLicenseProvince, String car_license, String car_weight, String comment) {
        this.type_car = type_car;
        this.type_car_name = type_car_name;
        this.str_car_sub_type = str_car_sub_type;
        this.str_car_sub_type_name = str_car_sub_type_name;
        this.str_car_cab_type = str_car_cab_type;
        this.str_car_cab_type_name = str_car_cab_type_name;
        this.strCarProvince = strCarProvince;
        this.strCarProvinceName = strCarProvinceName;
        this.strCarLicenseProvince = strCarLicenseProvince;
        this.car_license = car_license;
        this.car_weight = car_weight;
        this.comment = comment;
    }
}
