/*
 * A choice dialog with two options, built on NiftyDialogBuilderTypeChoice. The constructor fixes
 * its three texts. The two getters return the inherited RippleType1 and RippleType2 layouts under
 * colour names.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Menu 8: the contact list (green) or Sclick (blue).
 */
public class NiftyDialogBuilderTypeContact extends NiftyDialogBuilderTypeChoice {

    public NiftyDialogBuilderTypeContact(Context context) {
        super(context, "เลือกรายการ", "รายชื่อผู้ติดต่อ", "Sclick");
    }

    /**
     * Each call builds a new dialog; nothing is cached or shared.
     */
    public static NiftyDialogBuilderTypeContact getInstance(Context context) {
        return new NiftyDialogBuilderTypeContact(context);
    }

    public MaterialRippleLayout getRippleGreen() {
        return RippleType1;
    }

    public MaterialRippleLayout getRippleBlue() {
        return RippleType2;
    }
}
