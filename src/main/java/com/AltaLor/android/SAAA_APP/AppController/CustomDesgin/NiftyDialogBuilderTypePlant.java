/*
 * A choice dialog with two options, built on NiftyDialogBuilderTypeChoice. The constructor hands
 * its three texts to the superclass. The two getters expose the inherited RippleType1 and
 * RippleType2 layouts under colour names.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Plant payments: record a payment (green) or approve payments (orange).
 */
public class NiftyDialogBuilderTypePlant extends NiftyDialogBuilderTypeChoice {

    public NiftyDialogBuilderTypePlant(Context context) {
        super(context, "เลือกรายการ", "บันทึกจ่ายเงินแปลงปลูก", "อนุมัติจ่ายเงินแปลงปลูก");
    }

    /**
     * Each call returns a new dialog; no instance is kept or reused.
     */
    public static NiftyDialogBuilderTypePlant getInstance(Context context) {
        return new NiftyDialogBuilderTypePlant(context);
    }

    public MaterialRippleLayout getRippleGreen() {
        return RippleType1;
    }

    public MaterialRippleLayout getRippleOrange() {
        return RippleType2;
    }
}
