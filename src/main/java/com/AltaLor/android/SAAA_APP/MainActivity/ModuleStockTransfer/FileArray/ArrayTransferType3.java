/*
 * Holds one stock-transfer document as read-only data: a flat set of text header values plus the
 * list of product lines that belongs to it. Every value is supplied at once through the
 * constructor and read back only through getters, and there are no setters, so an instance's
 * fields never change after it is built. Nothing here fetches, computes or checks data. Whoever
 * builds the object must already have every header value and the finished line list.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

public class ArrayTransferType3 {
    /**
     * Quantities, prices, dates, times and status flags are all held as Strings. This class never
     * parses, trims or validates them, so any numeric or date handling has to happen in the code
     * that reads them.
     */
    private String duedate,trans_code,trans_code_name,docno,doc_pr,doc_po,branch_nursery,branch_nursery_name,operate_date,
            marketplan_code,marketplan_name,prod_type_id,prod_type_name,total_quan,total_quan_free,total_price,system_date,
            system_time,project_no,order_code,rev_doc,emp_code,ecustomer_id,agent_code,receive_nursery_date,br_code,com_no,
            trd_no,approve,order_status,count_hour,system_user,system_user_name,system_user_tel;
    /**
     * Stores the exact list reference passed to the constructor, not a copy. A caller that later
     * adds to or clears that list changes what getarrayProductions returns.
     */
    private ArrayList<ArrayProductionTransfer> arrayProductions;

    /**
     * Arguments are positional and follow the field declaration order, from duedate first to
     * system_user_tel, with the product list last. Because every other parameter is a String,
     * swapping two arguments still compiles and silently puts values in the wrong fields. No
     * argument is checked, so a null is stored as null.
     */
    public ArrayTransferType3(String duedate, String trans_code, String trans_code_name, String docno, String doc_pr,
                              String doc_po, String branch_nursery, String branch_nursery_name, String operate_date,
                              String marketplan_code, String marketplan_name, String prod_type_id, String prod_type_name,
                              String total_quan, String total_quan_free, String total_price, String system_date,
                              String system_time, String project_no, String order_code, String rev_doc,
                              String emp_code, String ecustomer_id, String agent_code, String receive_nursery_date,
                              String br_code, String com_no, String trd_no, String approve, String order_status,
                              String count_hour, String system_user, String system_user_name, String system_user_tel,
                              ArrayList<ArrayProductionTransfer> arrayProductions) {
        this.duedate = duedate;
        this.trans_code = trans_code;
        this.trans_code_name = trans_code_name;
        this.docno = docno;
        this.doc_pr = doc_pr;
        this.doc_po = doc_po;
        this.branch_nursery = branch_nursery;
        this.branch_nursery_name = branch_nursery_name;
        this.operate_date = operate_date;
        this.marketplan_code = marketplan_code;
        this.marketplan_name = marketplan_name;
        this.prod_type_id = prod_type_id;
        this.prod_type_name = prod_type_name;
        this.total_quan = total_quan;
        this.total_quan_free = total_quan_free;
        this.total_price = total_price;
        this.system_date = system_date;
        this.system_time = system_time;
        this.project_no = project_no;
        this.order_code = order_code;
        this.rev_doc = rev_doc;
        this.emp_code = emp_code;
        this.ecustomer_id = ecustomer_id;
        this.agent_code = agent_code;
        this.receive_nursery_date = receive_nursery_date;
        this.br_code = br_code;
        this.com_no = com_no;
        this.trd_no = trd_no;
        this.approve = approve;
        this.order_status = order_status;
        this.count_hour = count_hour;
        this.system_user = system_user;
        this.system_user_name = system_user_name;
        this.system_user_tel = system_user_tel;
        this.arrayProductions = arrayProductions;
    }

    /**
     * Getters appear in alphabetical order rather than constructor order, and use get plus the raw
     * field name in lowercase, such as getagent_code. Callers must match this spelling exactly.
     */
    public String getagent_code() {
        return agent_code;
    }

    public String getapprove() {
        return approve;
    }

    /**
     * Returns the same list instance that was stored, or null if the constructor received null.
     * Changes made through this reference are seen by every holder of the object.
     */
    public ArrayList<ArrayProductionTransfer> getarrayProductions() {
        return arrayProductions;
    }

    public String getbr_code() {
        return br_code;
    }

    public String getbranch_nursery() {
        return branch_nursery;
    }

    public String getbranch_nursery_name() {
        return branch_nursery_name;
    }

    public String getcom_no() {
        return com_no;
    }

    public String getcount_hour() {
        return count_hour;
    }

    public String getdoc_po() {
        return doc_po;
    }

    public String getdoc_pr() {
        return doc_pr;
    }

    public String getdocno() {
        return docno;
    }

    public String getduedate() {
        return duedate;
    }

    public String getecustomer_id() {
        return ecustomer_id;
    }

    public String getemp_code() {
        return emp_code;
    }

    public String getmarketplan_code() {
        return marketplan_code;
    }

    public String getmarketplan_name() {
        return marketplan_name;
    }

    public String getoperate_date() {
        return operate_date;
    }

    public String getorder_code() {
        return order_code;
    }

    public String getorder_status() {
        return order_status;
    }

    public String getprod_type_id() {
        return prod_type_id;
    }

    public String getprod_type_name() {
        return prod_type_name;
    }

    public String getproject_no() {
        return project_no;
    }

    public String getreceive_nursery_date() {
        return receive_nursery_date;
    }

    public String getrev_doc() {
        return rev_doc;
    }

    public String getsystem_date() {
        return system_date;
    }

    public String getsystem_time() {
        return system_time;
    }

    public String getsystem_user() {
        return system_user;
    }

    public String getsystem_user_name() {
        return system_user_name;
    }

    public String getsystem_user_tel() {
        return system_user_tel;
    }

    public String gettotal_price() {
        return total_price;
    }

    public String gettotal_quan() {
        return total_quan;
    }

    public String gettotal_quan_free() {
        return total_quan_free;
    }

    public String gettrans_code() {
        return trans_code;
    }

    public String gettrans_code_name() {
        return trans_code_name;
    }

    public String gettrd_no() {
        return trd_no;
    }
}
