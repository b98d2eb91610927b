/*
 * Wraps an id and a name as a ChipInterface from the materialchips library, so the pair can serve
 * as a chip whose label is the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.pchmn.materialchips.model.ChipInterface;

public class ArrayUserForward implements ChipInterface {
    private String id;
    @Override
    public String getId() { return id; }

    private String name;

    public ArrayUserForward(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Avatar drawable, avatar URI and info text are not supplied; each of these three getters
     * returns null.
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
