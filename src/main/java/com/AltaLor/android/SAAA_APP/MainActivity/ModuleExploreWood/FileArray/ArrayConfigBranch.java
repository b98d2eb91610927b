/*
 * Stores a branch as a mutable id and name pair. Two instances are equal when their names match
 * and their ids are equal or both null. The hash mixes the same two fields, so equal objects hash
 * alike. The string form is only the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray;

public class ArrayConfigBranch {
    private String branch_id;
    private String branch_name;

    public ArrayConfigBranch(String _branch_id, String _branch_name) {
        this.branch_id = _branch_id;
        this.branch_name = _branch_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayConfigBranch) {
            ArrayConfigBranch branch = (ArrayConfigBranch) obj;
            // The other object's name must be non-null, because its equals is called directly.
            if (branch.getName().equals(this.branch_name)
                    && (branch.getId() == this.branch_id || (branch.getId() != null && branch.getId().equals(this.branch_id)))) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, name "A" (hash 65) with a null id gives 31 * 65 =
        // 2015.
        int result = this.branch_name == null ? 0 : this.branch_name.hashCode();
        return 31 * result + (this.branch_id == null ? 0 : this.branch_id.hashCode());
    }

    public String getId() {
        return this.branch_id;
    }

    public String getName() {
        return this.branch_name;
    }

    public void setId(String _branch_id) {
        this.branch_id = _branch_id;
    }

    public void setName(String _branch_name) {
        this.branch_name = _branch_name;
    }

    public String toString() {
        return this.branch_name;
    }
}
