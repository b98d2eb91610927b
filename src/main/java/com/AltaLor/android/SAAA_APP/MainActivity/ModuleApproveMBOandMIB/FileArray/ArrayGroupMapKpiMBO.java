/*
 * Value/label pair where the value serves as the id and the text as the name; toString yields only
 * the label, and equality compares both parts.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray;

import java.util.Objects;

public class ArrayGroupMapKpiMBO {

    private String item_value;
    private String item_text;


    public ArrayGroupMapKpiMBO(String ItmVal, String itmText ) {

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
     * Returns false for null or any other class; otherwise the other object's name must equal this
     * text by String.equals, and the ids must match by Objects.equals, so two null ids count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {

        if (o instanceof ArrayGroupMapKpiMBO){
            ArrayGroupMapKpiMBO c = (ArrayGroupMapKpiMBO )o;
            if( c.getName().equals(item_text) && Objects.equals(c.getId(), item_value) ) return true;
        }

        return false;
    }


}
