/*
 * Holds the data for one inbox entry as a mutable bean. The constructor fills nearly every field
 * in one call, getters read them back, and setters replace them one at a time. Every scalar value
 * is a String, stored exactly as passed, with no parsing, trimming or validation. Two list fields
 * hold ArrayApproveStatusText and ArrayAttachmentFileRequest items. The first is filled by the
 * constructor; the second only through its setter, so it is null on a new object until that setter
 * runs. Nothing is shared between instances, and the only ordering rule is that the attachment
 * list must be set before callers iterate it.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * No equals, hashCode or toString is overridden, so two entries holding identical values are still
 * different objects for collections and comparisons, and printing one shows only the default
 * object identity.
 */
public class ArrayListingItemInbox {
    /**
     * Each scalar field keeps the String it was given, whether it is an identifier, a date, an
     * amount or a counter. Null or empty input passes through unchanged, so any parsing, and any
     * failure on bad text, happens in the caller.
     */
    private String head_id;
    private String system_id;
    private String document_work;
    private String document_approve_id;
    private String create_type;
    private String emp_create;
    private String emp_owner;
    private String document_topic;
    private String topic_id;
    /**
     * The amount is kept as text rather than a number, so its formatting and decimals survive
     * exactly as received. Arithmetic needs an explicit parse, which throws on empty or malformed
     * input. Nothing here links this value to currency or currency_text.
     */
    private String amount_money;
    private String currency;
    private String comment;
    private String flow_type;
    private String flow_approve;
    private String flow_agree;
    private String transaction_date;
    private String reference_docno;
    private String document_reference_id;
    private String refer_head_id;
    private String create_user;
    private String create_date;
    private String create_time;
    private String emp_sender;
    private String group_id;
    private String com_id;
    private String approval_send_date;
    private String approve_date;
    private String approve_status;
    private String active_status;
    private String datesent;
    /**
     * AppStatus is separate from app_approvestatus and approve_status. Each comes from its own
     * constructor argument and its own setter, and nothing keeps them in step, so changing one
     * leaves the other two as they were.
     */
    private String AppStatus;

    /**
     * This getter reads a field declared further down, which Java allows because member order does
     * not matter. The notify field has no setter, so the value passed to the constructor stays for
     * the life of the object.
     */
    public String getNotify() {
        return notify;
    }

    /**
     * EmpCreate and emp_create are two distinct fields, each with its own constructor argument,
     * getter and setter. Merging them would change which value callers receive.
     */
    private String EmpCreate;
    private String doc_type;
    private String create_type_text;
    private String branch_id;
    private String com_shot;
    private String ms_id;
    private String emp_sender_text;
    private String emp_sender_img;
    /**
     * The two max values and the two num values are independent strings. Nothing here compares or
     * derives one from another, so any relation between these counts must be worked out by the
     * caller after parsing.
     */
    private String max_approve;
    private String max_approve_0;
    private String num_approve;
    private String num_approve_0;
    private String app_approvestatus_text;
    private String app_approvestatus_color;
    private String app_approvestatus;
    private String app_approvedate;
    private String crontab_status;
    private String read_status;
    private String approve_status_text;
    private String approve_status_color;
    private String currency_text;
    private String notify;

    /**
     * StatusCheckApprove is reached only through this getter and setter and the constructor's
     * statusCheckApprove argument.
     */
    public String getStatusCheckApprove() {
        return StatusCheckApprove;
    }

    /**
     * The assignment works without this. only because the parameter starts lowercase and the field
     * uppercase. A parameter renamed to the exact field name would assign to itself and leave the
     * field unchanged.
     */
    public void setStatusCheckApprove(String statusCheckApprove) {
        StatusCheckApprove = statusCheckApprove;
    }

    private String StatusCheckApprove;

    /**
     * Returns the stored list object itself, not a copy, so a caller that adds or removes items
     * changes this entry's list directly.
     */
    public ArrayList<ArrayApproveStatusText> getArrayApproveStatusTexts() {
        return arrayApproveStatusTexts;
    }

    /**
     * Keeps a reference to the caller's list, so later changes made through that reference show up
     * here too. Passing null leaves the field null for any later reader.
     */
    public void setArrayApproveStatusTexts(ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts) {
        this.arrayApproveStatusTexts = arrayApproveStatusTexts;
    }

    private ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts;

    /**
     * The constructor has no argument for this list, so the field stays null until
     * setArrayAttachmentFileRequests is called. Callers must check for null before iterating the
     * result.
     */
    public ArrayList<ArrayAttachmentFileRequest> getArrayAttachmentFileRequests() {
        return arrayAttachmentFileRequests;
    }

    public void setArrayAttachmentFileRequests(ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFileRequests) {
        this.arrayAttachmentFileRequests = arrayAttachmentFileRequests;
    }

    private ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFileRequests;

    /**
     * Takes 55 positional arguments, nearly all Strings, so swapping two of them still compiles
     * and quietly stores values in the wrong fields. Callers must follow this exact order. The
     * last three are the status-text list, statusCheckApprove and notify, which is not the order
     * in which those fields are declared.
     */
    public ArrayListingItemInbox(String head_id, String system_id, String document_work, String document_approve_id, String create_type, String emp_create, String emp_owner, String document_topic, String topic_id, String amount_money, String currency, String comment, String flow_type, String flow_approve, String flow_agree, String transaction_date, String reference_docno, String document_reference_id, String refer_head_id, String create_user, String create_date, String create_time, String emp_sender, String group_id, String com_id, String approval_send_date, String approve_date, String approve_status, String active_status, String datesent, String appStatus, String empCreate, String doc_type, String create_type_text, String branch_id, String com_shot, String ms_id, String emp_sender_text, String emp_sender_img, String max_approve, String max_approve_0, String num_approve, String num_approve_0, String app_approvestatus_text, String app_approvestatus_color, String app_approvestatus, String app_approvedate, String crontab_status, String read_status, String approve_status_text, String approve_status_color, String currency_text,  ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts,  String statusCheckApprove,  String notify) {
        this.head_id = head_id;
        this.system_id = system_id;
        this.document_work = document_work;
        this.document_approve_id = document_approve_id;
        this.create_type = create_type;
        this.emp_create = emp_create;
        this.emp_owner = emp_owner;
        this.document_topic = document_topic;
        this.topic_id = topic_id;
        this.amount_money = amount_money;
        this.currency = currency;
        this.comment = comment;
        this.flow_type = flow_type;
        this.flow_approve = flow_approve;
        this.flow_agree = flow_agree;
        this.transaction_date = transaction_date;
        this.reference_docno = reference_docno;
        this.document_reference_id = document_reference_id;
        this.refer_head_id = refer_head_id;
        this.create_user = create_user;
        this.create_date = create_date;
        this.create_time = create_time;
        this.emp_sender = emp_sender;
        this.group_id = group_id;
        this.com_id = com_id;
        this.approval_send_date = approval_send_date;
        this.approve_date = approve_date;
        this.approve_status = approve_status;
        this.active_status = active_status;
        this.datesent = datesent;
        // AppStatus and EmpCreate are assigned without this. because appStatus and empCreate
        // differ from the field names only by case. A parameter renamed to the exact field name
        // would assign to itself and leave the field null.
        AppStatus = appStatus;
        EmpCreate = empCreate;
        this.doc_type = doc_type;
        this.create_type_text = create_type_text;
        this.branch_id = branch_id;
        this.com_shot = com_shot;
        this.ms_id = ms_id;
        this.emp_sender_text = emp_sender_text;
        this.emp_sender_img = emp_sender_img;
        this.max_approve = max_approve;
        this.max_approve_0 = max_approve_0;
        this.num_approve = num_approve;
        this.num_approve_0 = num_approve_0;
        this.app_approvestatus_text = app_approvestatus_text;
        this.app_approvestatus_color = app_approvestatus_color;
        this.app_approvestatus = app_approvestatus;
        this.app_approvedate = app_approvedate;
        this.crontab_status = crontab_status;
        this.read_status = read_status;
        this.approve_status_text = approve_status_text;
        this.approve_status_color = approve_status_color;
        this.currency_text = currency_text;
        // The caller's list is kept rather than copied, so the caller and this entry share one
        // list object after construction.
        this.arrayApproveStatusTexts = arrayApproveStatusTexts;
        this.StatusCheckApprove = statusCheckApprove;
        // notify can be set only here, because the class has no matching setter.
        this.notify = notify;
    }

    /**
     * Each getter returns its field as stored, with no default, so a value that was never supplied
     * comes back as null.
     */
    public String getHead_id() {
        return head_id;
    }

    public String getSystem_id() {
        return system_id;
    }

    public String getDocument_work() {
        return document_work;
    }

    public String getDocument_approve_id() {
        return document_approve_id;
    }

    public String getCreate_type() {
        return create_type;
    }

    public String getEmp_create() {
        return emp_create;
    }

    public String getEmp_owner() {
        return emp_owner;
    }

    public String getDocument_topic() {
        return document_topic;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getAmount_money() {
        return amount_money;
    }

    public String getCurrency() {
        return currency;
    }

    public String getComment() {
        return comment;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public String getFlow_approve() {
        return flow_approve;
    }

    public String getFlow_agree() {
        return flow_agree;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getReference_docno() {
        return reference_docno;
    }

    public String getDocument_reference_id() {
        return document_reference_id;
    }

    public String getRefer_head_id() {
        return refer_head_id;
    }

    public String getCreate_user() {
        return create_user;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEmp_sender() {
        return emp_sender;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getCom_id() {
        return com_id;
    }

    public String getApproval_send_date() {
        return approval_send_date;
    }

    public String getApprove_date() {
        return approve_date;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public String getActive_status() {
        return active_status;
    }

    public String getDatesent() {
        return datesent;
    }

    public String getAppStatus() {
        return AppStatus;
    }

    public String getEmpCreate() {
        return EmpCreate;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public String getCreate_type_text() {
        return create_type_text;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getCom_shot() {
        return com_shot;
    }

    public String getMs_id() {
        return ms_id;
    }

    public String getEmp_sender_text() {
        return emp_sender_text;
    }

    public String getEmp_sender_img() {
        return emp_sender_img;
    }

    public String getMax_approve() {
        return max_approve;
    }

    public String getMax_approve_0() {
        return max_approve_0;
    }

    public String getNum_approve() {
        return num_approve;
    }

    public String getNum_approve_0() {
        return num_approve_0;
    }

    public String getApp_approvestatus_text() {
        return app_approvestatus_text;
    }

    public String getApp_approvestatus_color() {
        return app_approvestatus_color;
    }

    public String getApp_approvestatus() {
        return app_approvestatus;
    }

    public String getApp_approvedate() {
        return app_approvedate;
    }

    public String getCrontab_status() {
        return crontab_status;
    }

    public String getRead_status() {
        return read_status;
    }

    public String getApprove_status_text() {
        return approve_status_text;
    }

    public String getApprove_status_color() {
        return approve_status_color;
    }

    public String getCurrency_text() {
        return currency_text;
    }

    /**
     * Each setter replaces one field without checks and leaves all related fields untouched. For
     * example, setting head_id changes no reference or identifier field.
     */
    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public void setSystem_id(String system_id) {
        this.system_id = system_id;
    }

    public void setDocument_work(String document_work) {
        this.document_work = document_work;
    }

    public void setDocument_approve_id(String document_approve_id) {
        this.document_approve_id = document_approve_id;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public void setEmp_create(String emp_create) {
        this.emp_create = emp_create;
    }

    public void setEmp_owner(String emp_owner) {
        this.emp_owner = emp_owner;
    }

    public void setDocument_topic(String document_topic) {
        this.document_topic = document_topic;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setAmount_money(String amount_money) {
        this.amount_money = amount_money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public void setFlow_approve(String flow_approve) {
        this.flow_approve = flow_approve;
    }

    public void setFlow_agree(String flow_agree) {
        this.flow_agree = flow_agree;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public void setReference_docno(String reference_docno) {
        this.reference_docno = reference_docno;
    }

    public void setDocument_reference_id(String document_reference_id) {
        this.document_reference_id = document_reference_id;
    }

    public void setRefer_head_id(String refer_head_id) {
        this.refer_head_id = refer_head_id;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEmp_sender(String emp_sender) {
        this.emp_sender = emp_sender;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }

    public void setApproval_send_date(String approval_send_date) {
        this.approval_send_date = approval_send_date;
    }

    public void setApprove_date(String approve_date) {
        this.approve_date = approve_date;
    }

    /**
     * Changes only the raw status. approve_status_text and approve_status_color keep their old
     * values, so a display that shows all three must set them together to stay consistent.
     */
    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public void setActive_status(String active_status) {
        this.active_status = active_status;
    }

    public void setDatesent(String datesent) {
        this.datesent = datesent;
    }

    /**
     * The field is assigned without this. because the parameter name differs from it only in its
     * first letter's case. Matching the names exactly would assign the parameter to itself.
     */
    public void setAppStatus(String appStatus) {
        AppStatus = appStatus;
    }

    /**
     * The same case difference applies here. This setter changes only EmpCreate, never the
     * similarly named emp_create.
     */
    public void setEmpCreate(String empCreate) {
        EmpCreate = empCreate;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public void setCreate_type_text(String create_type_text) {
        this.create_type_text = create_type_text;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setCom_shot(String com_shot) {
        this.com_shot = com_shot;
    }

    public void setMs_id(String ms_id) {
        this.ms_id = ms_id;
    }

    public void setEmp_sender_text(String emp_sender_text) {
        this.emp_sender_text = emp_sender_text;
    }

    public void setEmp_sender_img(String emp_sender_img) {
        this.emp_sender_img = emp_sender_img;
    }

    /**
     * Counts are set as text. Nothing checks that a num value is at most its max value, or that
     * either one is numeric.
     */
    public void setMax_approve(String max_approve) {
        this.max_approve = max_approve;
    }

    public void setMax_approve_0(String max_approve_0) {
        this.max_approve_0 = max_approve_0;
    }

    public void setNum_approve(String num_approve) {
        this.num_approve = num_approve;
    }

    public void setNum_approve_0(String num_approve_0) {
        this.num_approve_0 = num_approve_0;
    }

    public void setApp_approvestatus_text(String app_approvestatus_text) {
        this.app_approvestatus_text = app_approvestatus_text;
    }

    public void setApp_approvestatus_color(String app_approvestatus_color) {
        this.app_approvestatus_color = app_approvestatus_color;
    }

    /**
     * Like setApprove_status, this changes only app_approvestatus. Its matching text and color
     * fields must be updated separately to keep any display consistent.
     */
    public void setApp_approvestatus(String app_approvestatus) {
        this.app_approvestatus = app_approvestatus;
    }

    public void setApp_approvedate(String app_approvedate) {
        this.app_approvedate = app_approvedate;
    }

    public void setCrontab_status(String crontab_status) {
        this.crontab_status = crontab_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public void setApprove_status_text(String approve_status_text) {
        this.approve_status_text = approve_status_text;
    }

    public void setApprove_status_color(String approve_status_color) {
        this.approve_status_color = approve_status_color;
    }

    /**
     * currency_text is independent of currency, so changing either one leaves the other as it was.
     */
    public void setCurrency_text(String currency_text) {
        this.currency_text = currency_text;
    }
}
