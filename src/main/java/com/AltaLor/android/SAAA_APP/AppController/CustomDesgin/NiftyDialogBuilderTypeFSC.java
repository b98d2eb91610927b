/*
 * A choice dialog with two options, built on NiftyDialogBuilderTypeChoice. The constructor hands
 * its three texts to the superclass. The two getters expose the inherited RippleType1 and
 * RippleType2 layouts under colour names.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * FSC customers: register a customer (green) or edit registered customers (orange).
 */
public class NiftyDialogBuilderTypeFSC extends NiftyDialogBuilderTypeChoice {

    public NiftyDialogBuilderTypeFSC(Context context) {
        super(context, "เลือกรายการ", "ลงทะเบียนลูกค้า FSC", "แก้ไขข้อมูลลูกค้า FSC");
    }

    /**
     * Each call returns a new dialog; no instance is kept or reused.
     */
    public static NiftyDialogBuilderTypeFSC getInstance(Context context) {
        return new NiftyDialogBuilderTypeFSC(context);
    }

    public MaterialRippleLayout getRippleGreen() {
        return RippleType1;
    }

    public MaterialRippleLayout getRippleOrange() {
        return RippleType2;
    }
}
