/*
 * Holds one record as 26 String fields, set by the constructor and read through matching getters,
 * with no setters to change them later. The fields and their order match DataArrayApproveHistory
 * except that doc_status_name is absent, so doc_status is followed directly by type.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkFlow.FileArray;

public class DataArrayApproveInBox {

    /**
     * All values are kept as Strings exactly as passed; null and empty text are neither rejected
     * nor replaced.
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
    /**
     * sent_date and sent_time are separate Strings; nothing here joins or checks them, so one may
     * be set without the other.
     */
    private String sent_date;
    private String sent_time;
    private String ref_code;
    private String file_ref_code;
    private String ref_link;
    private String doc_status;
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
     * The 26 parameters are positional Strings and mismatches still compile. Example: adapting a
     * 27-argument DataArrayApproveHistory call by dropping doc_status instead of doc_status_name
     * puts the status name into doc_status at position 17 while type stays at position 18, so
     * getdoc_status returns the wrong text with no error.
     */
    public DataArrayApproveInBox(String cancel_status, String box_id, String sys_doc, String displayDoc, String box_typeid, String box_type_name, String doc_story, String doc_type_id, String status_agree, String user_sent, String user_create, String sent_date, String sent_time, String ref_code, String file_ref_code, String ref_link, String doc_status, String type, String flow_config, String comment, String read_status, String flag_status, String seq_integrate, String app_integrate, String intent_status, String step_number) {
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
        // doc_status is the only status text held here; there is no separate name field to go with
        // it.
        this.doc_status = doc_status;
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
     * Each getter returns its field unchanged; getter names copy the field names exactly,
     * underscores and lowercase included.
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
     * step_number comes back as the stored String, not a number.
     */
    public String getstep_number() {
        return step_number;
    }
}
