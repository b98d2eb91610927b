/*
 * A choice dialog with two options, built on NiftyDialogBuilderTypeChoice. The constructor hands
 * it a heading and two labels. getRippleType1 and getRippleType2 return the inherited RippleType1
 * and RippleType2 layouts unchanged.
 */
package com.AltaLor.android.SAAA_APP.AppController.CustomDesgin;

import android.content.Context;

import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Receiving QWS products: scan a QR code (type 1) or the load-ship check (type 2).
 */
public class NiftyDialogBuilderTypeReceive extends NiftyDialogBuilderTypeChoice {

    public NiftyDialogBuilderTypeReceive(Context context) {
        super(context, "รับสินค้า", "สแกน QR Code", "ตรวจสิ่งเจือปน");
    }

    /**
     * Each call returns a new dialog; nothing is cached.
     */
    public static NiftyDialogBuilderTypeReceive getInstance(Context context) {
        return new NiftyDialogBuilderTypeReceive(context);
    }

    public MaterialRippleLayout getRippleType1() {
        return RippleType1;
    }

    public MaterialRippleLayout getRippleType2() {
        return RippleType2;
    }
}
