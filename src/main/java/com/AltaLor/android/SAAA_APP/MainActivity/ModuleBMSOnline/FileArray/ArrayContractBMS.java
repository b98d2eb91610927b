/*
 * Carries one contract record as twenty-eight string fields that are set once through the
 * positional constructor and read back through matching getters. No setters exist, so a record
 * stays as built, and a changed value needs a new object. Every field is held as raw text,
 * numeric-looking ones such as price, count_rec and the two ratios included, so any parsing or
 * null checks fall to the code that reads it. Without equals or hashCode, two records compare by
 * identity only.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray;

public class ArrayContractBMS {

	private String namedisplay;
	private String document_no;
	private String product_id;
	private String product_name;
	/**
	 * Kept as a String like every other field; no number check is made here, so an empty or
	 * non-numeric price passes through unchanged.
	 */
	private String price;
	private String payment_type_id;
	private String payment_type_name;
	private String doc_no;
	private String doc_moo;
	private String doc_tumbon;
	private String doc_ampao;
	private String doc_city;
	private String customer_name;
	private String custype_name;
	private String plan_no;
	private String plan_name;
	private String project_id;
	private String citizen_id;
	private String exchange;
	private String count_rec;
	private String ecustomer_id;
	private String inconr_ratio;
	private String outconr_ratio;
	private String outconr_type;
	private String conr_no;
	private String canclose;
	private String checkonclick;
	private String action_alert;
	
	/**
	 * All twenty-eight parameters are Strings in one fixed order, so swapping two arguments at a
	 * call site still compiles and silently stores values under the wrong fields; match each call
	 * to this parameter order, not to the getter order below.
	 */
	public ArrayContractBMS(String namedisplay,String document_no,String product_id,String product_name,String price,String payment_type_id,String payment_type_name,String doc_no,String doc_moo,String doc_tumbon,String doc_ampao,String doc_city,String customer_name,String custype_name,String plan_no,String plan_name,String project_id,String citizen_id,String exchange,String count_rec,String ecustomer_id,String inconr_ratio,String outconr_ratio,String outconr_type,String conr_no,String canclose,String checkonclick,String action_alert) {
		this.namedisplay = namedisplay;
		this.document_no = document_no;
		this.product_id = product_id;
		this.product_name = product_name;
		this.price = price;
		this.payment_type_id = payment_type_id;
		this.payment_type_name = payment_type_name;
		this.doc_no = doc_no;
		this.doc_moo = doc_moo;
		this.doc_tumbon = doc_tumbon;
		this.doc_ampao = doc_ampao;
		this.doc_city = doc_city;
		this.customer_name = customer_name;
		this.custype_name = custype_name;
		this.plan_no = plan_no;
		this.plan_name = plan_name;
		this.project_id = project_id;
		this.citizen_id = citizen_id;
		this.exchange = exchange;
		this.count_rec = count_rec;
		this.ecustomer_id = ecustomer_id;
		this.inconr_ratio = inconr_ratio;
		this.outconr_ratio = outconr_ratio;
		this.outconr_type = outconr_type;
		this.conr_no = conr_no;
		this.canclose = canclose;
		this.checkonclick = checkonclick;
		this.action_alert = action_alert;
	}

	/**
	 * Getters are named get plus the exact field name and appear alphabetically, which differs
	 * from both the field and the constructor order.
	 */
	public String getaction_alert() {
		return action_alert;
	}

	public String getcanclose() {
		return canclose;
	}

	public String getcheckonclick() {
		return checkonclick;
	}

	public String getcitizen_id() {
		return citizen_id;
	}

	public String getconr_no() {
		return conr_no;
	}

	public String getcount_rec() {
		return count_rec;
	}

	public String getcustomer_name() {
		return customer_name;
	}

	public String getcustype_name() {
		return custype_name;
	}

	public String getdoc_ampao() {
		return doc_ampao;
	}

	public String getdoc_city() {
		return doc_city;
	}

	public String getdoc_moo() {
		return doc_moo;
	}

	public String getdoc_no() {
		return doc_no;
	}

	public String getdoc_tumbon() {
		return doc_tumbon;
	}

	public String getdocument_no() {
		return document_no;
	}

	public String getecustomer_id() {
		return ecustomer_id;
	}

	public String getexchange() {
		return exchange;
	}

	public String getinconr_ratio() {
		return inconr_ratio;
	}

	public String getnamedisplay() {
		return namedisplay;
	}

	public String getoutconr_ratio() {
		return outconr_ratio;
	}

	public String getoutconr_type() {
		return outconr_type;
	}

	public String getpayment_type_id() {
		return payment_type_id;
	}

	public String getpayment_type_name() {
		return payment_type_name;
	}

	public String getplan_name() {
		return plan_name;
	}

	public String getplan_no() {
		return plan_no;
	}

	public String getprice() {
		return price;
	}

	public String getproduct_id() {
		return product_id;
	}

	public String getproduct_name() {
		return product_name;
	}

	public String getproject_id() {
		return project_id;
	}
	
}
