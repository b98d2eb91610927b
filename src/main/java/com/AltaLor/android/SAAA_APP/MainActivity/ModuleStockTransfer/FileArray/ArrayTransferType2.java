package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

/**
 * A seedling sale paid by reservation (trans_code TRANS2): the document header and its product lines (kept by
 * reference). The constructor takes the fields in the order of ArrayTransferType3; only those the
 * list shows are kept.
 */
public class ArrayTransferType2 extends ArrayTransferType1 {

    public ArrayTransferType2(String duedate, String trans_code, String trans_code_name, String docno, String doc_pr,
                              String doc_po, String branch_nursery, String branch_nursery_name, String operate_date,
                              String marketplan_code, String marketplan_name, String prod_type_id, String prod_type_name,
                              String total_quan, String total_quan_free, String total_price, String system_date,
                              String system_time, String project_no, String order_code, String rev_doc,
                              String emp_code, String ecustomer_id, String agent_code, String receive_nursery_date,
                              String br_code, String com_no, String trd_no, String approve, String order_status,
                              String count_hour, String system_user, String system_user_name, String system_user_tel,
                              ArrayList<ArrayProductionTransfer> arrayProductions) {
        super(duedate, trans_code, trans_code_name, docno, doc_pr, doc_po, branch_nursery, branch_nursery_name, operate_date, marketplan_code, marketplan_name, prod_type_id, prod_type_name, total_quan, total_quan_free, total_price, system_date, system_time, project_no, order_code, rev_doc, emp_code, ecustomer_id, agent_code, receive_nursery_date, br_code, com_no, trd_no, approve, order_status, count_hour, system_user, system_user_name, system_user_tel, arrayProductions);
    }
}
