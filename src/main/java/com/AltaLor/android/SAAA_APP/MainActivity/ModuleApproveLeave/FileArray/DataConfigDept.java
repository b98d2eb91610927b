/*
 * Holds a department choice as a value and a display text. Both fields are mutable, equality tests
 * both, and printing yields only the text.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray;

public class DataConfigDept
{
    private String item_value;
    private String item_text;

    public DataConfigDept(String item_value, String item_text)
    {
        this.item_value = item_value;
        this.item_text = item_text;
    }

    @Override
    public boolean equals( Object obj ) {
        if( obj instanceof DataConfigDept)
        {
            DataConfigDept other = (DataConfigDept)obj;
            // True only when both text and value match, and two null values count as equal. For
            // example, ("7","Sales") versus ("8","Sales") gives false.
            if(other.getName().equals(item_text) && (item_value == null ? other.getId() == null : item_value.equals(other.getId())))
            {
                return true;
            }
        }
        return false;
    }
    public String getId()
    {
        return item_value;
    }

    public String getName()
    {
        return item_text;
    }

    public void setId(String id)
    {
        this.item_value = id;
    }

    public void setName(String name)
    {
        this.item_text = name;
    }

    /**
     * Returns the display text; the value is reached only through getId.
     */
    public String toString()
    {
        return item_text;
    }

}
