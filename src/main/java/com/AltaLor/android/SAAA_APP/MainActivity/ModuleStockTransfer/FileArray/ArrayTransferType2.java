package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

/**
 * A seedling sale paid by reservation (trans_code TRANS2): the document header and its product lines (kept by
 * reference). The constructor takes the fields in the order of ArrayTransferType3; only those the
 * list shows are kept.
 */
public class ArrayTransferType2 {
    private String duedate, trans_code_name, docno, branch_nursery_name, operate_date, marketplan_name, prod_type_name,
            system_user_name, system_user_tel;
    private ArrayList<ArrayProductionTransfer> arrayProductions;

    public ArrayTransferType2(String duedate, String trans_code, String trans_code_name, String docno, String doc_pr,
                              String doc_po, String branch_nursery, String branch_nursery_name, String operate_date,
                              String marketplan_code, String marketplan_name, String prod_type_id, String prod_type_name,
                              String total_quan, String total_quan_free, String total_price, String system_date,
                              String system_time, String project_no, String order_code, String rev_doc,
                              String emp_code, String ecustomer_id, String agent_code, String receive_nursery_date,
                              String br_code, String com_no, String trd_no, String approve, String order_status,
                              String count_hour, String system_user, String system_user_name, String system_user_tel,
                              ArrayList<ArrayProductionTransfer> arrayProductions) {
        this.duedate = duedate;
        this.trans_code_name = trans_code_name;
        this.docno = docno;
        this.branch_nursery_name = branch_nursery_name;
        this.operate_date = operate_date;
        this.marketplan_name = marketplan_name;
        this.prod_type_name = prod_type_name;
        this.system_user_name = system_user_name;
        this.system_user_tel = system_user_tel;
        this.arrayProductions = arrayProductions;
    }

    public String getduedate() {
        return duedate;
    }

    public String gettrans_code_name() {
        return trans_code_name;
    }

    public String getdocno() {
        return docno;
    }

    public String getbranch_nursery_name() {
        return branch_nursery_name;
    }

    public String getoperate_date() {
        return operate_date;
    }

    public String getmarketplan_name() {
        return marketplan_name;
    }

    public String getprod_type_name() {
        return prod_type_name;
    }

    public String getsystem_user_name() {
        return system_user_name;
    }

    public String getsystem_user_tel() {
        return system_user_tel;
    }

    public ArrayList<ArrayProductionTransfer> getarrayProductions() {
        return arrayProductions;
    }
}
