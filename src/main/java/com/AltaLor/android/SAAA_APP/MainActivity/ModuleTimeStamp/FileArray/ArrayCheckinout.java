/*
 * Holds a value/text pair, both editable. getId/setId map to the value and getName/setName map to
 * the text. toString returns only the text. equals matches when both text and value are equal.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleTimeStamp.FileArray;

public class ArrayCheckinout {
    private String item_value;
    private String item_text;

    public ArrayCheckinout(String item_value, String item_text) {
        this.item_value = item_value;
        this.item_text = item_text;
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

            public String toString() {
                return item_text;
            }
            /**
             * The other object's text must be non-null, because equals is called on it. The value
             * is compared with Objects.equals, so null values match each other.
             */
            @Override
            public boolean equals(Object o) {
                if (o instanceof ArrayCheckinout) {
                    ArrayCheckinout c = (ArrayCheckinout)o;
                    if(c.getName().equals(item_text) && java.util.Objects.equals(c.getId(), item_value) ) return true;
                }
                return false;
            }
        }
