/*
 * Wraps a single delivery_no string, fixed at construction and read back through its getter.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray;

public class ArrayViewpageListingDO {

	private String delivery_no;

	public ArrayViewpageListingDO(String delivery_no) {
		this.delivery_no = delivery_no;
	}

	public String getdelivery_no() {
		return delivery_no;
	}

}
