/*
 * Company choice stored as a value and a display text; toString returns only the text, so anything
 * that renders an instance as a string shows the name, not the id.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class DataCompanyMIB {
    private String item_value;
    private String item_text;


    public DataCompanyMIB(String ItmVal, String itmText ) {

        this.item_value = ItmVal;
        this.item_text = itmText;
    }

    public String getId() {
        return item_value;
    }

    public String getName() {
        return item_text;
    }

    public void setId(String id) {
        this.item_value = id;
    }

    public void setName(String name) {
        this.item_text = name;
    }



    @Override
    public String toString() {
        return item_text;
    }


    /**
     * Two companies are equal only when the text, checked with String.equals on the other's name,
     * and the value, checked with Objects.equals, both match; null or another class gives false.
     */
    @Override
    public boolean equals(Object o) {

        if (o instanceof DataCompanyMIB){
            DataCompanyMIB c = (DataCompanyMIB )o;
            if( c.getName().equals(item_text) && Objects.equals(c.getId(), item_value) ) return true;
        }

        return false;
    }


}
