/*
 * Carries one plot address as twenty-eight public, mutable fields that only the constructor fills.
 * The constructor copies each argument to the field of the same name, with no checks, defaults or
 * conversions. The two lists are kept by reference, so later changes the caller makes to them show
 * up in this object and in anything serialised from it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleRegisterCustomer.FileArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A plot address added in the plot step: ids and names of its place and types, its area (farm =
 * rai, work = ngan, squarewah = square wah), its positions (maps with "latlng" and "type_latlng")
 * and photos (maps with "path", "location_pathfile", "attach_path_ftp", "path_type", "fileName").
 * The draft keeps the list as Gson JSON under "ArrayAddress", so the field names are its keys.
 */
public class ArrayAddress {
    /**
     * Each id_ field has a name_ partner declared further down, such as id_type_address with
     * name_type_address. Both are stored, and nothing here keeps a pair consistent.
     */
    public String id_type_address;
    public String id_plant_crop_type;
    public String id_plan_type;
    public String house_number;
    public String village_number;
    public String village_name;
    public String id_province;
    public String id_district;
    public String id_subdistrict;
    public String postal_code;
    public String id_basis_type;
    public String basis_type;
    /**
     * The area stays as three separate strings with no unit conversion or carrying. For example, 1
     * rai 2 ngan 50 square wah is held as "1", "2" and "50".
     */
    public String farm;
    public String work;
    public String squarewah;
    /**
     * This holds whatever list the caller passed, null included, because the constructor does not
     * check or copy it. Its maps use the keys listed in the class comment.
     */
    public ArrayList<HashMap<String, String>> array_locations;
    public ArrayList<HashMap<String, String>> array_pathphoto;
    public String name_type_address;
    public String name_plan_type;
    public String name_province;
    public String name_district;
    public String name_subdistrict;
    public String name_basis_type;
    public String latlng;
    public String name_plant_crop_type;
    public String PlanID;
    public String strWoodYear;
    public String strWoodMonth;

    /**
     * All twenty-six String parameters share one type, so passing two of them in swapped order
     * still compiles and stores values in the wrong fields. The order is ids and address parts,
     * then the area, then the two lists, then the display names and the remaining values.
     */
    public ArrayAddress(String id_type_address, String id_plant_crop_type, String id_plan_type, String house_number,
                        String village_number, String village_name, String id_province, String id_district,
                        String id_subdistrict, String postal_code, String id_basis_type, String basis_type,
                        String farm, String work, String squarewah,
                        ArrayList<HashMap<String, String>> array_locations, ArrayList<HashMap<String, String>> array_pathphoto,
                        String name_type_address, String name_plan_type, String name_province, String name_district,
                        String name_subdistrict, String name_basis_type, String latlng, String name_plant_crop_type,
                        String PlanID, String strWoodYear, String strWoodMonth) {
        this.id_type_address = id_type_address;
        this.id_plant_crop_type = id_plant_crop_type;
        this.id_plan_type = id_plan_type;
        this.house_number = house_number;
        this.village_number = village_number;
        this.village_name = village_name;
        this.id_province = id_province;
        this.id_district = id_district;
        this.id_subdistrict = id_subdistrict;
        this.postal_code = postal_code;
        this.id_basis_type = id_basis_type;
        this.basis_type = basis_type;
        this.farm = farm;
        this.work = work;
        this.squarewah = squarewah;
        this.array_locations = array_locations;
        this.array_pathphoto = array_pathphoto;
        this.name_type_address = name_type_address;
        this.name_plan_type = name_plan_type;
        this.name_province = name_province;
        this.name_district = name_district;
        this.name_subdistrict = name_subdistrict;
        this.name_basis_type = name_basis_type;
        this.latlng = latlng;
        this.name_plant_crop_type = name_plant_crop_type;
        this.PlanID = PlanID;
        this.strWoodYear = strWoodYear;
        this.strWoodMonth = strWoodMonth;
    }
}
