/*
 * Represents a department entry as a changeable id and name. Instances are equal when their names
 * are equal and their ids are equal or both null. The hash draws on the same two fields, and
 * toString returns just the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayConfigDeptType2 {
    private String dept_id;
    private String dept_name;

    public ArrayConfigDeptType2(String _dept_id, String _dept_name) {
        this.dept_id = _dept_id;
        this.dept_name = _dept_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayConfigDeptType2) {
            ArrayConfigDeptType2 type = (ArrayConfigDeptType2) obj;
            // The id test checks reference identity first, so two null ids match. The name test
            // needs the other object's name to be non-null.
            if (type.getName().equals(this.dept_name)
                    && (type.getId() == this.dept_id || (type.getId() != null && type.getId().equals(this.dept_id)))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.dept_name == null ? 0 : this.dept_name.hashCode();
        // For example, name "B" (66) with id "2" (50) gives 31 * 66 + 50 = 2096.
        result = 31 * result + (this.dept_id == null ? 0 : this.dept_id.hashCode());
        return result;
    }

    public String getId() {
        return this.dept_id;
    }

    public String getName() {
        return this.dept_name;
    }

    public void setId(String _dept_id) {
        this.dept_id = _dept_id;
    }

    public void setName(String _dept_name) {
        this.dept_name = _dept_name;
    }

    public String toString() {
        return this.dept_name;
    }
}
