/*
 * An id, name and position holder shaped like DataConfigNameUser, used as the item type of
 * CustomListAdapterConfigUser, which displays the name and position and filters on the name.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class DataConfigNameUserFilter {

    private String UserID,UserName,Position;

    public DataConfigNameUserFilter(String id, String name, String position) {
        this.UserID = id;
        this.UserName = name;
        this.Position = position;
    }

    public String getId() {
        return UserID;
    }

    public String getName() {
        return UserName;
    }

    public String getPosition() {
        return Position;
    }

    @NonNull
    @Override
    public String toString() {
        return UserName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality needs the same name and the same id, with two null ids counting as equal. The
        // name is compared exactly, so the other object's name must not be null.
        if(obj instanceof DataConfigNameUserFilter){
            DataConfigNameUserFilter c = (DataConfigNameUserFilter )obj;
            if(c.getName().equals(UserName) && Objects.equals(c.getId(), UserID)) return true;
        }

        return false;
    }
}
