/*
 * Holds an id and a display text for one entry; setters replace either, equality checks both, and
 * toString gives the text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

import java.util.Objects;

public class ArrayStatusHelpdesk {
    private String item_value;
    private String item_text;

    public ArrayStatusHelpdesk(String item_value , String item_text){
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ArrayStatusHelpdesk){
            ArrayStatusHelpdesk NewMessage = ((ArrayStatusHelpdesk) obj);
            // The other entry's text is the receiver of equals, so it must not be null; ids go
            // through Objects.equals, where null equals only null.
            return (NewMessage.getName().equals(item_text) && Objects.equals(NewMessage.getId(), item_value));
        }else{
            return false;
        }
    }
    public String getId(){
        return item_value;
    }

    public String getName(){
        return item_text;
    }

    public void setId(String item_value){
        this.item_value = item_value;
    }

    public void setName(String item_text){
        this.item_text = item_text;
    }

    @Override
    public String toString() {
        return item_text;
    }
}
