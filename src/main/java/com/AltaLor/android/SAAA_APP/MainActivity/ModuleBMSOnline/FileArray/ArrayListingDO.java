/*
 * Holds one delivery listing entry as twenty-nine string fields supplied in a single positional
 * constructor and exposed by read-only getters. Nothing is parsed or validated: dates, hours,
 * prices and status codes stay as the text given, and nulls are stored and returned as they are.
 * With no setters, equals or hashCode, an entry is fixed once built, and two entries are equal
 * only when they are the same object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleBMSOnline.FileArray;

public class ArrayListingDO {
	
	private String count_hour;
	private String uptran_status;
	/**
	 * Stored independently of uptran_status; nothing here checks that the two agree, so whoever
	 * builds the entry must supply a matching pair.
	 */
	private String uptran_status_id;
	private String delivery_no;
	/**
	 * Not derived from delivery_no in any way, so each must be passed explicitly.
	 */
	private String delivery_no_file;
	private String factory_id;
	private String factory_name;	
	private String pl_id;
	private String gen_date;
	private String payment_type;
	/**
	 * Kept as raw text like gen_date; no comparison against the current time happens here, so any
	 * expiry check has to parse this string itself.
	 */
	private String datetime_expired;
	private String product_group;
	private String product;
	private String price;
	private String namecompany;
	private String deptofbranch;
	private String branchname;
	private String branchtel;
	private String log_system;
	private String plan_no;
	private String plan_name;	
	private String supplier_name;
	private String doc_no;
	private String doc_moo;
	private String doc_tumbon;
	private String doc_ampao;
	private String doc_city;
	private String promise_id;
	private String trans_price_status;

	/**
	 * Twenty-nine String parameters in one fixed order, wrapped over four lines; because every
	 * type is the same, a misplaced argument compiles and lands in the wrong field, so keep call
	 * sites aligned with this sequence.
	 */
	public ArrayListingDO(String count_hour,String uptran_status,String uptran_status_id,String delivery_no,String delivery_no_file,String factory_id,String factory_name,
			              String pl_id,String gen_date,String payment_type,String datetime_expired,String product_group,String product,String price,
			              String namecompany,String deptofbranch,String branchname,String branchtel,String log_system,String plan_no,String plan_name,
			              String supplier_name,String doc_no,String doc_moo,String doc_tumbon,String doc_ampao,String doc_city,String promise_id,String trans_price_status) {
		this.count_hour = count_hour;
		this.uptran_status =    uptran_status;
		this.uptran_status_id = uptran_status_id;
		this.delivery_no = delivery_no;
		this.delivery_no_file =  delivery_no_file;
		this.factory_id = factory_id;
		this.factory_name = factory_name;
		this.pl_id = pl_id;
		this.gen_date = gen_date;
		this.payment_type = payment_type;
		this.datetime_expired = datetime_expired;
		this.product_group = product_group;
		this.product = product;
		this.price = price;
		this.namecompany = namecompany;
		this.deptofbranch = deptofbranch;
		this.branchname = branchname;
		this.branchtel = branchtel;
		this.log_system = log_system;
		this.plan_no = plan_no;
		this.plan_name = plan_name;
		this.supplier_name = supplier_name;
		this.doc_no = doc_no;
		this.doc_moo = doc_moo;
		this.doc_tumbon = doc_tumbon;
		this.doc_ampao = doc_ampao;
		this.doc_city = doc_city;
		this.promise_id = promise_id;
		this.trans_price_status = trans_price_status;
	}
	
	/**
	 * Getters follow the get-plus-field-name pattern and are sorted alphabetically rather than in
	 * declaration order; a new field needs its constructor parameter, assignment and getter added
	 * together.
	 */
	public String getbranchname() {
		return branchname;
	}

	public String getbranchtel() {
		return branchtel;
	}

	public String getcount_hour() {
		return count_hour;
	}

	public String getdatetime_expired() {
		return datetime_expired;
	}

	public String getdelivery_no() {
		return delivery_no;
	}

	public String getdelivery_no_file() {
		return delivery_no_file;
	}

	public String getdeptofbranch() {
		return deptofbranch;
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

	public String getfactory_id() {
		return factory_id;
	}

	public String getfactory_name() {
		return factory_name;
	}

	public String getgen_date() {
		return gen_date;
	}

	public String getlog_system() {
		return log_system;
	}

	public String getnamecompany() {
		return namecompany;
	}

	public String getpayment_type() {
		return payment_type;
	}

	public String getpl_id() {
		return pl_id;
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

	public String getproduct() {
		return product;
	}

	public String getproduct_group() {
		return product_group;
	}

	public String getpromise_id() {
		return promise_id;
	}

	public String getsupplier_name() {
		return supplier_name;
	}

	public String gettrans_price_status() {
		return trans_price_status;
	}

	public String getuptran_status() {
		return uptran_status;
	}

	public String getuptran_status_id() {
		return uptran_status_id;
	}
	
}
