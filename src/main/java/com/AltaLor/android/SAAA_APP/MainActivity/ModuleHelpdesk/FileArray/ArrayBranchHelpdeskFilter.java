/*
 * Stores an id and a display text for one entry and lets both be reset. Two entries are equal only
 * when text and id both agree.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

import java.util.Objects;

public class ArrayBranchHelpdeskFilter {

        private String item_value;
        private String item_text;

        public ArrayBranchHelpdeskFilter(String item_value , String item_text){
            this.item_value = item_value;
            this.item_text = item_text;
        }

        @Override
        public boolean equals(Object obj) {
            if(obj instanceof ArrayBranchHelpdeskFilter){
                ArrayBranchHelpdeskFilter NewMessage = ((ArrayBranchHelpdeskFilter) obj);
                // Text is compared first, with a direct equals call on the other entry's text, so
                // that value must be non-null; ids use Objects.equals, so null matches null.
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
