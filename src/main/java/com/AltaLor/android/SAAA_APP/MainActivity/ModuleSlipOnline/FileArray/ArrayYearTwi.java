/*
 * Pairs an id (item_value) with a display label (item_text) for a selectable entry. toString
 * returns the label, so a list or spinner built on these objects shows the text. equals matches
 * only a DataStatusWork with the same name and id, never another ArrayYearTwi.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleSlipOnline.FileArray;

import com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveMBOandMIB.FileArray.DataStatusWork;

public class ArrayYearTwi {
    private String item_value ;
    private String item_text ;

    public ArrayYearTwi(String item_value, String label ) {
        this.item_value  = item_value ;
        this.item_text  = label ;
    }

    /**
     * กำหนดการ compare ค่า แบบ text and value
     *
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof DataStatusWork) {
            DataStatusWork item = (DataStatusWork)o;
            // item.getName() must be non-null or this throws NullPointerException. A null
            // item_value matches only a null id: (null, "A") equals a DataStatusWork with a null
            // id and name "A".
            if(item.getName().equals(item_text) && (item_value == null ? item.getId() == null : item_value.equals(item.getId()))) {
                return true ;
            }
        }
        return false ;
    }

    public String getId() {
        return item_value;
    }

    public String getName() {
        return item_text ;
    }

    /**
     * เมื่อมีการ setId ค่าของ item_value จะเปลี่ยนไปด้วย
     *
     */
    public void setId(String value) {
        item_value = value ;
    }

    /**
     * เมื่อมีการ setName ค่าของ item_text จะเปลี่ยนไปด้วย
     *
     */
    public void setName(String text) {
        item_text = text ;
    }

    /**
     * ให้คืนค่า toString เป็น item_text
     *
     */
    @Override
    public String toString() {
        return item_text ;
    }
}
