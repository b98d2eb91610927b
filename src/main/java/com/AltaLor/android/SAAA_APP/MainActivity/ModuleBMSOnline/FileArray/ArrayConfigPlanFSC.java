/*
 * Stores a Serializable value/text pair whose equality and hash are built from both strings, with
 * toString returning the text alone.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray;

import java.io.Serializable;

public class ArrayConfigPlanFSC implements Serializable {

	public String item_value;
	public String item_text;

	public ArrayConfigPlanFSC(String item_value, String item_text) {
		this.item_value = item_value;
		this.item_text = item_text;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ArrayConfigPlanFSC)) {
			return false;
		}
		ArrayConfigPlanFSC tempObj = (ArrayConfigPlanFSC) obj;
		if(tempObj.getName().equals(item_text) && (tempObj.getId() == null ? item_value == null : tempObj.getId().equals(item_value))){
			return true;
		}
		
		return false;

	}

	@Override
	public int hashCode() {
		int result = item_text == null ? 0 : item_text.hashCode();
		// Computes 31 times the text hash plus the value hash, with null counting as 0; for text
		// null and value "A" the result is 65. Setters change this hash, so do not mutate an item
		// while it sits in a hash-based set or map.
		result = 31 * result + (item_value == null ? 0 : item_value.hashCode());
		return result;
	}

	public String getId() {
		return item_value;
	}

	public String getName() {
		return item_text;
	}

	public void setId(String item_value) {
		this.item_value = item_value;
	}

	public void setName(String item_text) {
		this.item_text = item_text;
	}

	@Override
	public String toString() {
		return item_text;
	}

}
