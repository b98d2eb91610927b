/*
 * Stores one customer record of thirteen string fields, filled once by the positional constructor
 * and read through getters; with no setters the values do not change after construction, and
 * equality is by identity.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray;

public class ArrayCustomerBMS {

	private String supplier_id;
	private String branch_regis;
	private String branch_name;
	private String prename_id;
	private String sup_name;
	private String sup_surname;
	private String sup_type;
	private String citizen_id;
	private String ecustomer_id;
	/**
	 * Kept as plain text with no date parsing, so its format is whatever the caller passed in.
	 */
	private String last_accessdate;
	private String suptypename;
	private String sup_status;
	private String pl_id;
	
	/**
	 * Every parameter is a String, so argument order must be matched exactly at each call; a
	 * swapped pair compiles and is stored under the wrong fields.
	 */
	public ArrayCustomerBMS(String supplier_id,String branch_regis,String branch_name,String prename_id,String sup_name,String sup_surname,String sup_type,String citizen_id,String ecustomer_id,String last_accessdate,String suptypename,String sup_status,String pl_id) {
		
		this.supplier_id = supplier_id;
		this.branch_regis = branch_regis;
		this.branch_name = branch_name;
		this.prename_id = prename_id;
		this.sup_name = sup_name;
		this.sup_surname = sup_surname;
		this.sup_type = sup_type;
		this.citizen_id = citizen_id;
		this.ecustomer_id = ecustomer_id;
		this.last_accessdate = last_accessdate;
		this.suptypename = suptypename;
		this.sup_status = sup_status;
		this.pl_id = pl_id;
	}

	public String getbranch_name() {
		return branch_name;
	}

	public String getbranch_regis() {
		return branch_regis;
	}

	public String getcitizen_id() {
		return citizen_id;
	}

	public String getecustomer_id() {
		return ecustomer_id;
	}

	/**
	 * Returns pl_id despite the getepl_id name; it is the only accessor for that field.
	 */
	public String getepl_id() {
		return pl_id;
	}

	public String getlast_accessdate() {
		return last_accessdate;
	}

	public String getprename_id() {
		return prename_id;
	}

	public String getsup_name() {
		return sup_name;
	}

	public String getsup_status() {
		return sup_status;
	}

	public String getsup_surname() {
		return sup_surname;
	}

	public String getsup_type() {
		return sup_type;
	}

	public String getsupplier_id() {
		return supplier_id;
	}

	public String getsuptypename() {
		return suptypename;
	}
	
}
