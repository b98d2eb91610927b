/*
 * A choice dialog with two options, built on NiftyDialogBuilderTypeChoice. The constructor hands
 * it a heading and two labels. getRippleType1 and getRippleType2 return the inherited RippleType1
 * and RippleType2 layouts unchanged.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Machinery work calendar: my own work (type 1) or an employee picked first (type 2).
 */
public class NiftyDialogBuilderTypeWorkOrder extends NiftyDialogBuilderTypeChoice {

    public NiftyDialogBuilderTypeWorkOrder(Context context) {
        super(context, "ปฏิทินงาน", "งานของฉัน", "งานของพนักงาน");
    }

    /**
     * Each call returns a new dialog; no instance is kept or reused.
     */
    public static NiftyDialogBuilderTypeWorkOrder getInstance(Context context) {
        return new NiftyDialogBuilderTypeWorkOrder(context);
    }

    public MaterialRippleLayout getRippleType1() {
        return RippleType1;
    }

    public MaterialRippleLayout getRippleType2() {
        return RippleType2;
    }
}
