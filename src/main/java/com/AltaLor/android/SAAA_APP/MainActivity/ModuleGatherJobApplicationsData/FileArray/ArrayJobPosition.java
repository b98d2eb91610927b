/*
 * Holds one job-position entry as four settable strings: id, name, refer_id and refer_id2.
 * toString shows only the name. equals matches on name and id, so refer_id and refer_id2 play no
 * part when positions are compared or searched for.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleGatherJobApplicationsData.FileArray;

public class ArrayJobPosition {

    private String id;
    private String name;
    private String refer_id;
    private String refer_id2;

    public ArrayJobPosition(String _vId, String _vName, String _vRefer_Id, String _vRefer_Id2) {
        this.id = _vId;
        this.name = _vName;
        this.refer_id = _vRefer_Id;
        this.refer_id2 = _vRefer_Id2;
    }

    public String getId(){ return id; }
    public String getName(){ return name; }
    public String getrefer_id(){ return refer_id; }
    public String getrefer_id2(){ return refer_id2; }

    public void setId(String _vId){ id = _vId; }
    public void setName(String _vName){ name = _vName; }
    public void setrefer_id(String _vRefer_Id){ refer_id = _vRefer_Id; }
    public void setrefer_id2(String _vRefer_Id2){ refer_id2 = _vRefer_Id2; }

    // Convert to String Shown
    @Override
    public String toString() {
        return this.name;
    }

    // Equal when name and id match
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayJobPosition) {
            ArrayJobPosition c = (ArrayJobPosition )obj;
            // getName() is called on the other object, so a null name there throws
            // NullPointerException. A null id matches only another null id. Example: ("2","Clerk")
            // equals ("2","Clerk") but not ("2","Manager").
            if(c.getName().equals(name) && (id == null ? c.getId() == null : id.equals(c.getId()))) return true;
        }
        return false;
    }

}
