/*
 * Holds the same id and name pair as ArrayUserForward and exposes it through ChipInterface in the
 * same way, but as a distinct type, so the two are not interchangeable where one of them is
 * expected.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.pchmn.materialchips.model.ChipInterface;

public class ArrayUserForwardSave implements ChipInterface {
    private String id;
    @Override
    public String getId() { return id; }

    private String name;

    public ArrayUserForwardSave(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The avatar and info getters return null; only getId and getLabel carry data.
     */
    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    @Override
    public Uri getAvatarUri() {
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getLabel() {
        return name;
    }
}
