package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * An approver picked for the request, sent as {"emp_id": …} in JsonFlowEmp.
 */
public class ArrayUserFlowApprove {
    private String emp_id;

    public ArrayUserFlowApprove(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getemp_id() {
        return emp_id;
    }
}
