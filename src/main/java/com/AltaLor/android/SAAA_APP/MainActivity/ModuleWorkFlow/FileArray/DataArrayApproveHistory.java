/*
 * Holds one record as 27 String fields, each set by the constructor and returned unchanged by its
 * own getter. There are no setters, so a record cannot change after it is built. The field set
 * matches DataArrayApproveInBox plus doc_status_name, and matches the first 27 fields of
 * DataArrayApproveOutBox in the same order.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

public class DataArrayApproveHistory {

    /**
     * Every field is a String, including sent_date, sent_time and step_number; nothing here
     * parses, trims or validates them, so null or empty values pass straight through to the
     * getters.
     */
    private String cancel_status;
    private String box_id;
    private String sys_doc;
    private String displayDoc;
    private String box_typeid;
    private String box_type_name;
    private String doc_story;
    private String doc_type_id;
    private String status_agree;
    private String user_sent;
    private String user_create;
    private String sent_date;
    private String sent_time;
    private String ref_code;
    private String file_ref_code;
    private String ref_link;
    private String doc_status;
    private String doc_status_name;
    private String type;
    private String flow_config;
    private String comment;
    private String read_status;
    private String flag_status;
    private String seq_integrate;
    private String app_integrate;
    private String intent_status;
    private String step_number;

    /**
     * All 27 parameters are positional Strings, so the compiler cannot catch two swapped
     * arguments: passing sent_time before sent_date would make getsent_date return the time value.
     * doc_status_name sits at position 18, between doc_status and type; DataArrayApproveInBox has
     * no such parameter, so a call written for one class needs that argument added or removed
     * before it fits the other.
     */
    public DataArrayApproveHistory(String cancel_status, String box_id, String sys_doc, String displayDoc, String box_typeid, String box_type_name, String doc_story, String doc_type_id, String status_agree, String user_sent, String user_create, String sent_date, String sent_time, String ref_code, String file_ref_code, String ref_link, String doc_status, String doc_status_name, String type, String flow_config, String comment, String read_status, String flag_status, String seq_integrate, String app_integrate, String intent_status, String step_number) {
        this.cancel_status = cancel_status;
        this.box_id = box_id;
        this.sys_doc = sys_doc;
        this.displayDoc = displayDoc;
        this.box_typeid = box_typeid;
        this.box_type_name = box_type_name;
        this.doc_story = doc_story;
        this.doc_type_id = doc_type_id;
        this.status_agree = status_agree;
        this.user_sent = user_sent;
        this.user_create = user_create;
        this.sent_date = sent_date;
        this.sent_time = sent_time;
        this.ref_code = ref_code;
        this.file_ref_code = file_ref_code;
        this.ref_link = ref_link;
        this.doc_status = doc_status;
        this.doc_status_name = doc_status_name;
        this.type = type;
        this.flow_config = flow_config;
        this.comment = comment;
        this.read_status = read_status;
        this.flag_status = flag_status;
        this.seq_integrate = seq_integrate;
        this.app_integrate = app_integrate;
        this.intent_status = intent_status;
        this.step_number = step_number;
    }

    /**
     * Getters are named get plus the exact field name, underscores and lowercase included, so
     * renaming a field means renaming its getter and every caller.
     */
    public String getcancel_status() {
        return cancel_status;
    }
    public String getbox_id() {
        return box_id;
    }
    public String getsys_doc() {
        return sys_doc;
    }
    public String getdisplayDoc() {
        return displayDoc;
    }
    public String getbox_typeid() {
        return box_typeid;
    }
    public String getbox_type_name() {
        return box_type_name;
    }
    public String getdoc_story() {
        return doc_story;
    }
    public String getdoc_type_id() {
        return doc_type_id;
    }
    public String getstatus_agree() {
        return status_agree;
    }
    public String getuser_sent() {
        return user_sent;
    }
    public String getuser_create() {
        return user_create;
    }
    public String getsent_date() {
        return sent_date;
    }
    public String getsent_time() {
        return sent_time;
    }
    public String getref_code() {
        return ref_code;
    }
    public String getfile_ref_code() {
        return file_ref_code;
    }
    public String getref_link() {
        return ref_link;
    }
    public String getdoc_status() {
        return doc_status;
    }
    /**
     * Present here and in DataArrayApproveOutBox, absent from DataArrayApproveInBox.
     */
    public String getdoc_status_name() {
        return doc_status_name;
    }
    public String gettype() {
        return type;
    }
    public String getflow_config() {
        return flow_config;
    }
    public String getcomment() {
        return comment;
    }
    public String getread_status() {
        return read_status;
    }
    public String getflag_status() {
        return flag_status;
    }
    public String getseq_integrate() {
        return seq_integrate;
    }
    public String getapp_integrate() {
        return app_integrate;
    }
    public String getintent_status() {
        return intent_status;
    }
    /**
     * step_number is returned as text; any numeric comparison needs a conversion outside this
     * class.
     */
    public String getstep_number() {
        return step_number;
    }
}
