/*
 * Holds one machine of a saved capacity while it is edited. equip_seq is fixed, and the type, its
 * name, the free-text type, the quantity and the remark each have their own setter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCustomerFSC.FileArray;

/** A saved cutting machine of a customer (equip_seq "add" = added on this screen). */
public class ArrayEditEquip {

    private String equip_seq, Equip_type, Equip_type_name, Equip_type_other, Equip_quan, Remark;

    /**
     * equip_seq comes first, and the rest follow ArrayAddEquip's order.
     */
    public ArrayEditEquip(String equip_seq, String Equip_type, String Equip_type_name, String Equip_type_other, String Equip_quan, String Remark) {
        this.equip_seq = equip_seq;
        this.Equip_type = Equip_type;
        this.Equip_type_name = Equip_type_name;
        this.Equip_type_other = Equip_type_other;
        this.Equip_quan = Equip_quan;
        this.Remark = Remark;
    }

    /**
     * equip_seq has no setter, so it keeps the identity, or the "add" marker, given at
     * construction.
     */
    public String getequip_seq() {
        return equip_seq;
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

    /**
     * The type code and Equip_type_name are set separately, so callers must update both together.
     */
    public void setEquip_type(String Equip_type) {
        this.Equip_type = Equip_type;
    }

    public void setEquip_type_name(String Equip_type_name) {
        this.Equip_type_name = Equip_type_name;
    }

    public void setEquip_type_other(String Equip_type_other) {
        this.Equip_type_other = Equip_type_other;
    }

    public void setEquip_quan(String Equip_quan) {
        this.Equip_quan = Equip_quan;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

}
