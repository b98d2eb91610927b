/*
 * Holds one selectable option with an id, a display name, a reference value and a status. Two
 * options are equal when their name and id match, and the name is also the string form, so a list
 * of these objects turned into strings shows the names.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

public class ArraySeason2 {
    private String config_id;
    private String node_name_th;
    private String node_ref_value;
    private String status;

    public ArraySeason2(String config_id,String node_name_th,String node_ref_value,String status) {
        this.config_id = config_id;
        this.node_name_th = node_name_th;
        this.node_ref_value = node_ref_value;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof ArraySeason2) {
            ArraySeason2 c = (ArraySeason2) other;
            // Status and node_ref_value play no part in equality. A null id equals only another
            // null id, and a null name on the other object throws NullPointerException.
            if (c.getName().equals(node_name_th) && (config_id == null ? c.getId() == null : config_id.equals(c.getId()))) {
                return true;
            }
        }
        return false;
    }
    public String getId() {
        return config_id;
    }
    public String getName() {
        return node_name_th;
    }
    public String getStatus() {
        return status;
    }
    public String getnode_ref_value(){
        return node_ref_value;
    }
    public void setId(String node_id){
        this.config_id = node_id;
    }
    public void setName(String node_name_th){
        this.node_name_th = node_name_th;
    }
    public void setStatus(String status){
        this.status = status;
    }
    @Override
    public String toString() {
        return node_name_th;
    }
}
