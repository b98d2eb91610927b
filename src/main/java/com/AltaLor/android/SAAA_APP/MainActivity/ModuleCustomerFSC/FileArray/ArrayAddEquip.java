/*
 * Holds one cutting machine as five strings set once by the constructor and read through getters,
 * with no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A cutting machine of the capacity, kept while registering until it is sent. */
public class ArrayAddEquip {

    private String Equip_type, Equip_type_name, Equip_type_other, Equip_quan, Remark;

    /**
     * The arguments are the type code, its display name, the free-text type, the quantity and the
     * remark, in that order. Quantity is kept as text.
     */
    public ArrayAddEquip(String Equip_type, String Equip_type_name, String Equip_type_other, String Equip_quan, String Remark) {
        this.Equip_type = Equip_type;
        this.Equip_type_name = Equip_type_name;
        this.Equip_type_other = Equip_type_other;
        this.Equip_quan = Equip_quan;
        this.Remark = Remark;
    }

    public String getEquip_type() {
        return Equip_type;
    }

    public String getEquip_type_name() {
        return Equip_type_name;
    }

    public String getEquip_type_other() {
        return Equip_type_other;
    }

    public String getEquip_quan() {
        return Equip_quan;
    }

    public String getRemark() {
        return Remark;
    }

}
