package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A cutting machine of a customer's capacity as the view screen shows it. */
public class ArrayViewEquip extends ArrayAddEquip {

    public ArrayViewEquip(String Equip_type, String Equip_type_name, String Equip_type_other, String Equip_quan, String Remark) {
        super(Equip_type, Equip_type_name, Equip_type_other, Equip_quan, Remark);
    }
}
