/*
 * Status configuration entry with an id, a description and a status string. getId and getName map
 * to status_id and descs, toString shows the description, and equality ignores the status field.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataConfigMBO {

    private String status_id;
    private String descs;

    private String status;


    public DataConfigMBO(String status_id, String descs, String status ) {
        this.status_id = status_id;
        this.descs = descs;
        this.status = status;

    }


    public String getId() {
        return status_id;
    }

    public String getName() {
        return descs;
    }

    /**
     * status can be changed through setStatus but takes no part in equals, so entries with the
     * same id and description but different status compare equal.
     */
    public String getStatus() {
        return status;
    }
    public void setId(String status_id) {
        this.status_id = status_id;
    }

    public void setName(String descs) {
        this.descs = descs;
    }
    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public String toString() {
        return descs;
    }



    /**
     * Compares the description with String.equals on the other entry's name, then the id with
     * Objects.equals; anything that is not a DataConfigMBO yields false.
     */
    @Override
    public boolean equals(Object o) {

        if (o instanceof DataConfigMBO){
            DataConfigMBO c = (DataConfigMBO )o;
            if( c.getName().equals(descs) && Objects.equals(c.getId(), status_id) ) return true;
        }

        return false;
    }

}
