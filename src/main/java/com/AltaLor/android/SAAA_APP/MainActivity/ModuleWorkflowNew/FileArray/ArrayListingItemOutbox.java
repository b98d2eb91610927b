/*
 * Carries one outbox document row exactly as it was parsed, with no conversion or checks. The
 * constructor fills every field once and the values then stay fixed, except the attachment list,
 * which has its own setter. Callers read values through getters, but only part of the fields have
 * one; the rest are held and cannot be read from outside. Lists are stored and returned by
 * reference, so adding to a returned list changes this row.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray;

import java.util.ArrayList;

/**
 * One outbox row (ListOutbox Item), every value kept as the text the server sent; notify is the count of unread answers. The attachment list is set when a request dialog opens.
 */
public class ArrayListingItemOutbox {
    private String head_id;
    private String system_id;
    private String document_work;
    private String document_approve_id;
    private String create_type;
    private String emp_create;
    private String emp_owner;
    private String document_topic;
    private String topic_id;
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
    private String doc_type;
    private String create_type_text;
    private String branch_id;
    private String com_shot;
    private String ms_id;
    private String emp_sender_text;
    private String emp_sender_img;
    private String max_approve;
    private String max_approve_0;
    private String num_approve;
    private String num_approve_0;
    private String crontab_status;
    private String read_status;
    private String approve_status_text;
    private String approve_status_color;
    private String currency_text;
    /**
     * Per-step approval texts of the row, kept as the very list the constructor receives.
     */
    private ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts;
    private String notify;
    /**
     * Not a constructor argument, so it is null until setArrayAttachmentFileRequests runs; code
     * that adds to the getter's result must make sure the setter ran first.
     */
    private ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFileRequests;

    /**
     * Takes 47 values by position, in the same order as the fields, and all of them are String
     * except arrayApproveStatusTexts. Swapping two neighbouring text arguments still compiles and
     * shows up only as wrong data, so check every call against this order. Nothing is parsed or
     * validated, so null or empty text passes through unchanged.
     */
    public ArrayListingItemOutbox(String head_id, String system_id, String document_work, String document_approve_id, String create_type, String emp_create, String emp_owner, String document_topic, String topic_id, String amount_money, String currency, String comment, String flow_type, String flow_approve, String flow_agree, String transaction_date, String reference_docno, String document_reference_id, String refer_head_id, String create_user, String create_date, String create_time, String emp_sender, String group_id, String com_id, String approval_send_date, String approve_date, String approve_status, String active_status, String doc_type, String create_type_text, String branch_id, String com_shot, String ms_id, String emp_sender_text, String emp_sender_img, String max_approve, String max_approve_0, String num_approve, String num_approve_0, String crontab_status, String read_status, String approve_status_text, String approve_status_color, String currency_text, ArrayList<ArrayApproveStatusText> arrayApproveStatusTexts, String notify) {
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
        this.crontab_status = crontab_status;
        this.read_status = read_status;
        this.approve_status_text = approve_status_text;
        this.approve_status_color = approve_status_color;
        this.currency_text = currency_text;
        this.arrayApproveStatusTexts = arrayApproveStatusTexts;
        this.notify = notify;
    }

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

    public String getDocument_topic() {
        return document_topic;
    }

    /**
     * Returns the amount as unformatted text; any parsing or number formatting is up to the
     * caller.
     */
    public String getAmount_money() {
        return amount_money;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getReference_docno() {
        return reference_docno;
    }

    public String getEmp_sender() {
        return emp_sender;
    }

    public String getApprove_status() {
        return approve_status;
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

    public String getNum_approve() {
        return num_approve;
    }

    public String getApprove_status_text() {
        return approve_status_text;
    }

    public String getCurrency_text() {
        return currency_text;
    }

    /**
     * Returns the same list the constructor got, not a copy.
     */
    public ArrayList<ArrayApproveStatusText> getArrayApproveStatusTexts() {
        return arrayApproveStatusTexts;
    }

    /**
     * Returns the count as the server's text; callers that need a number must parse it themselves.
     */
    public String getNotify() {
        return notify;
    }

    /**
     * Returns the stored list itself, or null if the setter has not run yet.
     */
    public ArrayList<ArrayAttachmentFileRequest> getArrayAttachmentFileRequests() {
        return arrayAttachmentFileRequests;
    }

    /**
     * Replaces the reference without copying the list passed in, so later changes made through
     * either handle are shared.
     */
    public void setArrayAttachmentFileRequests(ArrayList<ArrayAttachmentFileRequest> arrayAttachmentFileRequests) {
        this.arrayAttachmentFileRequests = arrayAttachmentFileRequests;
    }
}
