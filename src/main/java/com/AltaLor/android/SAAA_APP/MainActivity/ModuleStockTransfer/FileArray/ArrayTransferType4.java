/*
 * Holds one stock-transfer document as read-only data: text header values plus a list of
 * ArrayProductionTemporary lines. This differs from ArrayTransferType3, whose lines are
 * ArrayProductionTransfer. All state is set once in the constructor and exposed only through
 * getters. Callers must gather every value before construction, because nothing can be changed
 * afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleStockTransfer.FileArray;

import java.util.ArrayList;

public class ArrayTransferType4 {
    /**
     * Every header value, including totals, dates and the several status fields, is plain text
     * with no parsing or checking here. Any comparison of these statuses is done as string
     * comparison by the reader.
     */
    private String docNo, total_quan, total_quan_free, total_price, type, trans_date, marketplan_code, marketplan_name,
            system_user_name, system_user_tel, prod_type, prod_type_name, operate_user,
            site_id, site_name, trans_type, receive_date, com_no, dept_id, branch_id,
            stock_objective, cus_id, cus_text, sale_type, doc_remark, doc_status, po_sale_status,
            close_po_status, post_status;
    /**
     * Kept as the very list object given to the constructor, so later changes to that list by its
     * creator show through getArrayTemporarys.
     */
    private ArrayList<ArrayProductionTemporary> arrayTemporarys;

    /**
     * Parameters run in field declaration order: docNo first, post_status as the last String, and
     * the temporary-line list at the end. Since almost all are Strings, a misordered call compiles
     * but stores values under the wrong names. Nulls are accepted and kept as they are.
     */
    public ArrayTransferType4(String docNo, String total_quan, String total_quan_free, String total_price,
                              String type, String trans_date, String marketplan_code, String marketplan_name,
                              String system_user_name, String system_user_tel, String prod_type,
                              String prod_type_name, String operate_user, String site_id, String site_name,
                              String trans_type, String receive_date, String com_no, String dept_id,
                              String branch_id, String stock_objective, String cus_id, String cus_text,
                              String sale_type, String doc_remark, String doc_status, String po_sale_status,
                              String close_po_status, String post_status, ArrayList<ArrayProductionTemporary> arrayTemporarys) {
        this.docNo = docNo;
        this.total_quan = total_quan;
        this.total_quan_free = total_quan_free;
        this.total_price = total_price;
        this.type = type;
        this.trans_date = trans_date;
        this.marketplan_code = marketplan_code;
        this.marketplan_name = marketplan_name;
        this.system_user_name = system_user_name;
        this.system_user_tel = system_user_tel;
        this.prod_type = prod_type;
        this.prod_type_name = prod_type_name;
        this.operate_user = operate_user;
        this.site_id = site_id;
        this.site_name = site_name;
        this.trans_type = trans_type;
        this.receive_date = receive_date;
        this.com_no = com_no;
        this.dept_id = dept_id;
        this.branch_id = branch_id;
        this.stock_objective = stock_objective;
        this.cus_id = cus_id;
        this.cus_text = cus_text;
        this.sale_type = sale_type;
        this.doc_remark = doc_remark;
        this.doc_status = doc_status;
        this.po_sale_status = po_sale_status;
        this.close_po_status = close_po_status;
        this.post_status = post_status;
        this.arrayTemporarys = arrayTemporarys;
    }

    /**
     * Getters here capitalise the first letter after get, as in getBranch_id. This differs from
     * the lowercase style of ArrayTransferType3, so code that handles both classes must use each
     * one's own method names.
     */
    public ArrayList<ArrayProductionTemporary> getArrayTemporarys() {
        return arrayTemporarys;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getClose_po_status() {
        return close_po_status;
    }

    public String getCom_no() {
        return com_no;
    }

    public String getCus_id() {
        return cus_id;
    }

    public String getCus_text() {
        return cus_text;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDocNo() {
        return docNo;
    }

    public String getDoc_remark() {
        return doc_remark;
    }

    public String getDoc_status() {
        return doc_status;
    }

    public String getMarketplan_code() {
        return marketplan_code;
    }

    public String getMarketplan_name() {
        return marketplan_name;
    }

    public String getOperate_user() {
        return operate_user;
    }

    public String getPo_sale_status() {
        return po_sale_status;
    }

    public String getPost_status() {
        return post_status;
    }

    public String getProd_type() {
        return prod_type;
    }

    public String getProd_type_name() {
        return prod_type_name;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getStock_objective() {
        return stock_objective;
    }

    public String getSystem_user_name() {
        return system_user_name;
    }

    public String getSystem_user_tel() {
        return system_user_tel;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_quan() {
        return total_quan;
    }

    public String getTotal_quan_free() {
        return total_quan_free;
    }

    public String getTrans_date() {
        return trans_date;
    }

    /**
     * Trans_type and type are separate fields, taken as the sixteenth and fifth constructor
     * arguments. One is never derived from the other.
     */
    public String getTrans_type() {
        return trans_type;
    }

    public String getType() {
        return type;
    }
}
