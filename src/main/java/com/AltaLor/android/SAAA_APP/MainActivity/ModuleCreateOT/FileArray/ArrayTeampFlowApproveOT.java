/*
 * A mutable bean filled through setters rather than a constructor. Until set, EmpID and EmpName
 * are null, id is 0 and selected is false.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * One approver offered in the approval-flow picker (MultiSpinnerSearch), with whether it is picked.
 */
public class ArrayTeampFlowApproveOT {
    private int id;
    private String EmpID, EmpName;
    /**
     * Whether this approver is currently picked. It is false by default.
     */
    private boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String empID) {
        EmpID = empID;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
