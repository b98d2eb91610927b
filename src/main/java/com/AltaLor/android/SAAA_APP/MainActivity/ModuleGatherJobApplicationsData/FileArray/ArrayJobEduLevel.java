/*
 * Holds one education-level entry as five strings (id, name, node reference value, node URL and
 * refer_id2), each with its own getter and setter. toString yields only the name, so anything that
 * renders these objects as text shows just the name. equals compares only name and id and ignores
 * the other three fields.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray;

public class ArrayJobEduLevel {

    private String id;
    private String name;
    private String node_ref_value;
    private String node_url;
    private String refer_id2;

    public ArrayJobEduLevel(String _vId, String _vName, String _vNodeRefValue,
                            String _vNodeUrl, String _vRefer_Id2) {
        this.id = _vId;
        this.name = _vName;
        this.node_ref_value = _vNodeRefValue;
        this.node_url = _vNodeUrl;
        this.refer_id2 = _vRefer_Id2;
    }

    public String getId(){ return id; }
    public String getName(){ return name; }
    public String getnode_ref_value(){ return node_ref_value; }
    public String getnode_url(){ return node_url; }
    public String getrefer_id2(){ return refer_id2; }

    public void setId(String _vId){ id = _vId; }
    public void setName(String _vName){ name = _vName; }
    public void setnode_ref_value(String _vNodeRefValue){ node_ref_value = _vNodeRefValue; }
    public void setnode_url(String _vNodeUrl){ node_url = _vNodeUrl; }
    public void setrefer_id2(String _vRefer_Id2){ refer_id2 = _vRefer_Id2; }

    // Convert to String Shown
    @Override
    public String toString() {
        // Returns null when name is null, not the text "null".
        return this.name;
    }

    // Equal when name and id match
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayJobEduLevel) {
            ArrayJobEduLevel c = (ArrayJobEduLevel )obj;
            // The name test calls getName() on the other object, so that object having a null name
            // throws NullPointerException; ids match when both are null or equal. Example:
            // ("7","Diploma",...) equals ("7","Diploma",...) even if node_url differs, but not
            // ("8","Diploma",...).
            if(c.getName().equals(name) && (id == null ? c.getId() == null : id.equals(c.getId()))) return true;
        }
        return false;
    }

}
