/*
 * Carries one document's values in 52 fields, filled by a single positional constructor and read
 * through getters, with setStatusCheckBox and setvalueInput as the only ways to change it
 * afterwards. Every scalar value, including dates, statuses and rates, is kept as a String, so
 * parsing and comparison are left to callers. Three ArrayLists and a JSONArray hold nested data:
 * product lines, two separate lists of file records and a JSON array. These are stored and
 * returned as the same references, so whoever holds the original list and whoever holds the record
 * see each other's changes.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApprovePO.FileArray;

import java.util.ArrayList;

import org.json.JSONArray;

public class ArrayListPo {
    /**
     * doc_po through marketplan_name are plain Strings with no format checks; an empty or null
     * value is stored and returned exactly as given.
     */
    private String doc_po;
    private String trans_type;
    private String trans_type_name;
    private String site_id;
    private String trans_date;
    private String receive_date;
    private String doc_pr;
    private String operate_user;
    private String com_no;
    private String com_name;
    private String dept_id;
    private String dept_name;
    private String branch_id;
    private String branch_name;
    private String flow_id;
    private String flow_approve;
    private String flow_name;
    private String stock_objective;
    private String plan_no;
    private String plan_name;
    private String prod_type;
    private String prod_type_name;
    private String prod_type_module;
    private String doc_remark;
    private String doc_status;
    private String bmac_order_status;
    private String post_approve_status;
    private String post_approve_date;
    private String approve_status;
    private String po_to_site_status;
    private String po_sale_status;
    private String close_po_status;
    private String site_id_name;
    private String stock_objective_name;
    private String marketplan_code;
    private String marketplan_name;
    /**
     * Product lines of the record; the list passed in is kept rather than copied, and
     * getarrayProductions hands out that same list.
     */
    private ArrayList<ArrayProduction> arrayProductions;
    /**
     * ArrayListFilePO records, shared by reference in the same way; null is stored if null is
     * passed.
     */
    private ArrayList<ArrayListFilePO> arrayListFilesPO;
    /**
     * ArrayListFilePR records are kept in their own list, apart from the PO files, even though
     * both element types have the same six fields.
     */
    private ArrayList<ArrayListFilePR> arrayListFilesPR;
    /**
     * Unlike most fields, this one can change after construction through setStatusCheckBox; its
     * capitalised name carries into getStatusCheckBox and setStatusCheckBox.
     */
    private String StatusCheckBox;
    /**
     * The second mutable field, changed through setvalueInput; any string, null or empty included,
     * is accepted.
     */
    private String valueInput;
    /**
     * Raw JSONArray kept alongside the typed lists; the class never reads its elements, so its
     * contents are whatever the caller built.
     */
    private JSONArray jsonArrayPR;
    /**
     * The nine rate values are declared in the order 1, 11, 12, then 2 through 7, the same order
     * the constructor takes them; as Strings, a rate such as "12.5" needs parsing before any
     * arithmetic.
     */
    private String rate_1;
    private String rate_11;
    private String rate_12;
    private String rate_2;
    private String rate_3;
    private String rate_4;
    private String rate_5;
    private String rate_6;
    private String rate_7;
    private String cus_name;



    /**
     * Takes all 52 values by position and assigns each to its field. The order differs from the
     * field declarations: StatusCheckBox and valueInput come before the three lists, not after
     * them. Because 48 of the parameters are Strings, swapping two string arguments, for example
     * trans_date and receive_date, still compiles and silently stores each value in the other's
     * field, so every call site must follow this exact order.
     */
    public ArrayListPo(String doc_po, String trans_type, String trans_type_name, String site_id, String trans_date, String receive_date, String doc_pr, String operate_user, String com_no, String com_name, String dept_id, String dept_name, String branch_id, String branch_name, String flow_id, String flow_approve, String flow_name, String stock_objective, String plan_no, String plan_name, String prod_type, String prod_type_name, String prod_type_module, String doc_remark, String doc_status, String bmac_order_status, String post_approve_status, String post_approve_date, String approve_status, String po_to_site_status, String po_sale_status, String close_po_status, String site_id_name, String stock_objective_name, String marketplan_code, String marketplan_name, String StatusCheckBox, String valueInput, ArrayList<ArrayProduction> arrayProductions, ArrayList<ArrayListFilePO> arrayListFilesPO, ArrayList<ArrayListFilePR> arrayListFilesPR, JSONArray jsonArrayPR, String rate_1, String rate_11, String rate_12, String rate_2, String rate_3, String rate_4, String rate_5, String rate_6, String rate_7 ,String cus_name){
        this.doc_po = doc_po;
        this.trans_type = trans_type;
        this.trans_type_name = trans_type_name;
        this.site_id = site_id;
        this.trans_date = trans_date;
        this.receive_date = receive_date;
        this.doc_pr = doc_pr;
        this.operate_user = operate_user;
        this.com_no = com_no;
        this.com_name = com_name;
        this.dept_id = dept_id;
        this.dept_name = dept_name;
        this.branch_id = branch_id;
        this.branch_name = branch_name;
        this.flow_id = flow_id;
        this.flow_approve = flow_approve;
        this.flow_name = flow_name;
        this.stock_objective = stock_objective;
        this.plan_no = plan_no;
        this.plan_name = plan_name;
        this.prod_type = prod_type;
        this.prod_type_name = prod_type_name;
        this.prod_type_module = prod_type_module;
        this.doc_remark = doc_remark;
        this.doc_status = doc_status;
        this.bmac_order_status = bmac_order_status;
        this.post_approve_status = post_approve_status;
        this.post_approve_date = post_approve_date;
        this.approve_status = approve_status;
        this.po_to_site_status = po_to_site_status;
        this.po_sale_status = po_sale_status;
        this.close_po_status = close_po_status;
        this.site_id_name = site_id_name;
        this.stock_objective_name = stock_objective_name;
        this.marketplan_code = marketplan_code;
        this.marketplan_name = marketplan_name;
        this.arrayProductions = arrayProductions;
        this.arrayListFilesPO = arrayListFilesPO;
        this.arrayListFilesPR = arrayListFilesPR;
        this.StatusCheckBox = StatusCheckBox;
        this.valueInput = valueInput;
        this.jsonArrayPR = jsonArrayPR;
        this.rate_1 = rate_1;
        this.rate_11 = rate_11;
        this.rate_12 = rate_12;
        this.rate_2 = rate_2;
        this.rate_3 = rate_3;
        this.rate_4 = rate_4;
        this.rate_5 = rate_5;
        this.rate_6 = rate_6;
        this.rate_7 = rate_7;
        this.cus_name = cus_name;
    }
    /**
     * Returns the value from the last setStatusCheckBox call, or the constructor value if the
     * setter was never called.
     */
    public String getStatusCheckBox(){
        return this.StatusCheckBox;
    }
    /**
     * Overwrites the status with no checks; null and empty strings are stored as given.
     */
    public void setStatusCheckBox(String StatusCheckBox){
        this.StatusCheckBox = StatusCheckBox;
    }
    public String getapprove_status() {
        return this.approve_status;
    }
    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * record; null comes back if null was passed in.
     */
    public ArrayList<ArrayListFilePO> getarrayListFilesPO(){
        return arrayListFilesPO;
    }
    public ArrayList<ArrayListFilePR> getarrayListFilesPR(){
        return arrayListFilesPR;
    }
    public ArrayList<ArrayProduction> getarrayProductions(){
        return arrayProductions;
    }
    public String getbmac_order_status() {
        return this.bmac_order_status;
    }
    public String getbranch_id() {
        return this.branch_id;
    }
    public String getbranch_name() {
        return this.branch_name;
    }
    public String getclose_po_status() {
        return close_po_status;
    }
    public String getcom_name() {
        return this.com_name;
    }
    public String getcom_no() {
        return this.com_no;
    }
    public String getcus_name() {
        return this.cus_name;
    }
    public String getdept_id() {
        return this.dept_id;
    }
    public String getdept_name() {
        return this.dept_name;
    }
    public String getdoc_po() {
        return this.doc_po;
    }
    public String getdoc_pr() {
        return this.doc_pr;
    }
    public String getdoc_remark() {
        return this.doc_remark;
    }
    public String getdoc_status() {
        return this.doc_status;
    }
    public String getflow_approve() {
        return this.flow_approve;
    }
    public String getflow_id() {
        return this.flow_id;
    }
    public String getflow_name() {
        return this.flow_name;
    }
    /**
     * Returns the same JSONArray instance given to the constructor, so edits made through it show
     * up in later calls.
     */
    public JSONArray getjsonArrayPR(){
        return jsonArrayPR;
    }
    public String getmarketplan_code() {
        return this.marketplan_code;
    }
    public String getmarketplan_name() {
        return this.marketplan_name;
    }
    public String getoperate_user() {
        return this.operate_user;
    }
    public String getplan_name() {
        return this.plan_name;
    }
    public String getplan_no() {
        return this.plan_no;
    }
    public String getpo_sale_status() {
        return this.po_sale_status;
    }
    public String getpo_to_site_status() {
        return this.po_to_site_status;
    }
    public String getpost_approve_date() {
        return this.post_approve_date;
    }
    public String getpost_approve_status() {
        return this.post_approve_status;
    }
    public String getprod_type() {
        return this.prod_type;
    }
    public String getprod_type_module() {
        return this.prod_type_module;
    }
    public String getprod_type_name() {
        return this.prod_type_name;
    }
    /**
     * The rate getters return the raw String as stored, with no conversion or default applied.
     */
    public String getrate_1() {
        return this.rate_1;
    }
    public String getrate_11() {
        return this.rate_11;
    }
    public String getrate_12() {
        return this.rate_12;
    }
    public String getrate_2() {
        return this.rate_2;
    }
    public String getrate_3() {
        return this.rate_3;
    }
    public String getrate_4() {
        return this.rate_4;
    }
    public String getrate_5() {
        return this.rate_5;
    }
    public String getrate_6() {
        return this.rate_6;
    }
    public String getrate_7() {
        return this.rate_7;
    }
    public String getreceive_date() {
        return this.receive_date;
    }
    public String getsite_id() {
        return this.site_id;
    }
    public String getsite_id_name() {
        return this.site_id_name;
    }
    public String getstock_objective() {
        return this.stock_objective;
    }
    public String getstock_objective_name() {
        return this.stock_objective_name;
    }
    public String gettrans_date() {
        return this.trans_date;
    }
    public String gettrans_type() {
        return this.trans_type;
    }
    public String gettrans_type_name() {
        return this.trans_type_name;
    }
    public String getvalueInput() {
        return this.valueInput;
    }
    /**
     * Replaces the input value without checks; this setter and setStatusCheckBox are the only ways
     * the record changes after construction.
     */
    public void setvalueInput(String valueInput){
        this.valueInput = valueInput;
    }
}
