package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckQueueFeedStock.FileArray;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.pchmn.materialchips.model.ChipInterface;

public class ArrayTime implements ChipInterface {
    private String id;
    private String name;
    private String time_start;
    private String time_end;

    @Override
    public String getId() {
        return id;
    }
    public ArrayTime(String id, String name, String time_start, String time_end) {
        this.id = id;
        this.name = name;
        this.time_start = time_start;
        this.time_end = time_end;
    }

    /**
     * Two slots are equal when their names match and their ids match, with two null ids also
     * counted as equal; time_start and time_end play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ArrayTime) {
            ArrayTime productType = (ArrayTime) obj;
            return (productType.getName().equals(name)
                    && (id == null ? productType.getId() == null : id.equals(productType.getId())));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash mixes the same two fields as equals; for example, a null name and a null id
        // give 31 * 0 + 0 = 0.
        int result = name == null ? 0 : name.hashCode();
        return 31 * result + (id == null ? 0 : id.hashCode());
    }

    /**
     * No avatar image or info line is supplied, so these return null.
     */
    @Override
    public Uri getAvatarUri() {
        return null;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return null;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public String getInfo() {
        return null;
    }

    public String getName() {
        return name;
    }
    public String getTime_start() {
        return time_start;
    }
    public String getTime_end() {
        return time_end;
    }

    @Override
    public String toString() {
        return name;
    }
    /**
     * Changing id or name after the slot is put in a hashed set changes its hash, so the set would
     * no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
}
