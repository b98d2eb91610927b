/*
 * Holds one leave request: document ids, dates, leave type, requester name, approval state, text
 * labels, attachment path and name, the status_show_* strings, and three nested lists of check
 * times, attachments and per-day details. Every field is set in the constructor and read through a
 * getter. Only inputComment and Status can change afterward, through setinputComment and
 * setstatusConfirm.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

import java.util.ArrayList;

public class DataArrayLeave {


    /**
     * Status is not a constructor parameter, so it stays null until setstatusConfirm writes it,
     * and getStatus returns null before that.
     */
    private String Status;
    private String sys_doc;
    private String form_date;
    private String leave_name;
    private String user_create;
    private String approve_status;
    private String approve_status_name;
    private String th_name;
    private String th_surname;
    private String leave_date;
    private String leave_id;
    private String create_date;
    private String create_time;
    private String leave_comment;
    private String text_status;
    private String text_status_cancel;
    private String ref_link;
    private String path_file;
    private String file_name;
    /**
     * Holds the nested rows for this request; like the other two lists it is stored by reference,
     * so the caller and this object share the same list.
     */
    private ArrayList<DataArrayCheckTime> dataArrayCheckTimes;
    private String inputComment;
    private String id_cremation;
    private String name_cremation;
    private String status_start_leave;
    /**
     * The status_show_* values are kept as raw text with no parsing or defaults here; a null
     * passed in comes back unchanged from its getter.
     */
    private String status_show_edit;
    private String status_show_change;
    private String status_show_cancle;
    private String sysdoc_sent;
    private String status_show_sent_mail;
    private ArrayList<ArrayAttachmentFileLeave> arrayAttachmentFileLeaves;
    private ArrayList<DataArrayLeaveDetail> dataArrayLeaveDetails;

    /**
     * Takes 30 arguments in a fixed order, 27 Strings and three lists. Because most share one
     * type, swapping two of them compiles without error and shows up only as wrong data, so a new
     * field needs a matching parameter and assignment here.
     */
    public DataArrayLeave(String sys_doc, String form_date, String leave_name, String user_create, String approve_status, String approve_status_name, String th_name, String th_surname, String leave_date, String leave_id, String create_date, String create_time, String leave_comment, String text_status, String text_status_cancel, String ref_link, String path_file, String file_name, ArrayList<DataArrayCheckTime> dataArrayCheckTimes, String inputComment, String id_cremation, String name_cremation, String status_start_leave, String status_show_edit, String status_show_change, String status_show_cancle, String sysdoc_sent, String status_show_sent_mail, ArrayList<ArrayAttachmentFileLeave> arrayAttachmentFileLeaves, ArrayList<DataArrayLeaveDetail> dataArrayLeaveDetails){
        this.sys_doc = sys_doc;
        this.form_date = form_date;
        this.leave_name = leave_name;
        this.user_create = user_create;
        this.approve_status = approve_status;
        this.approve_status_name = approve_status_name;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.leave_date = leave_date;
        this.leave_id = leave_id;
        this.create_date = create_date;
        this.create_time = create_time;
        this.leave_comment = leave_comment;
        this.text_status = text_status;
        this.text_status_cancel = text_status_cancel;
        this.ref_link = ref_link;
        this.path_file = path_file;
        this.file_name = file_name;
        this.dataArrayCheckTimes = dataArrayCheckTimes;
        this.Status = Status;
        this.inputComment = inputComment;
        this.id_cremation = id_cremation;
        this.name_cremation = name_cremation;
        this.status_start_leave = status_start_leave;
        this.status_show_edit = status_show_edit;
        this.status_show_change = status_show_change;
        this.status_show_cancle = status_show_cancle;
        this.sysdoc_sent = sysdoc_sent;
        this.status_show_sent_mail = status_show_sent_mail;
        this.arrayAttachmentFileLeaves = arrayAttachmentFileLeaves;
        this.dataArrayLeaveDetails = dataArrayLeaveDetails;
    }

    /**
     * Returns the value last given to setstatusConfirm, or null if it has never been called.
     */
    public String getStatus(){
        return Status;
    }
    public String getapprove_status(){
        return approve_status;
    }
    public String getapprove_status_name(){
        return approve_status_name;
    }
    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this request's attachments.
     */
    public ArrayList<ArrayAttachmentFileLeave> getarrayAttachmentFileLeaves(){
        return arrayAttachmentFileLeaves;
    }
    public String getcreate_date(){
        return create_date;
    }
    public String getcreate_time(){
        return create_time;
    }
    /**
     * Hands back the shared list, so edits made through it are seen by every holder of this
     * object.
     */
    public ArrayList<DataArrayCheckTime> getdataArrayCheckTimes(){
        return dataArrayCheckTimes;
    }
    /**
     * Returns the per-day detail list as passed in, which is null if the caller passed null.
     */
    public ArrayList<DataArrayLeaveDetail> getdataArrayLeaveDetails(){
        return dataArrayLeaveDetails;
    }
    public String getfile_name(){
        return file_name;
    }
    public String getform_date(){
        return form_date;
    }
    public String getid_cremation(){
        return id_cremation;
    }
    public String getinputComment(){
        return inputComment;
    }
    public String getleave_comment(){
        return leave_comment;
    }
    public String getleave_date(){
        return leave_date;
    }
    public String getleave_id(){
        return leave_id;
    }
    public String getleave_name(){
        return leave_name;
    }
    public String getname_cremation(){
        return name_cremation;
    }
    public String getpath_file(){
        return path_file;
    }
    public String getref_link(){
        return ref_link;
    }
    public String getstatus_show_cancle(){
        return status_show_cancle;
    }
    public String getstatus_show_change(){
        return status_show_change;
    }
    public String getstatus_show_edit(){
        return status_show_edit;
    }
    public String getstatus_show_sent_mail(){
        return status_show_sent_mail;
    }
    public String getstatus_start_leave(){
        return status_start_leave;
    }
    public String getsys_doc(){
        return sys_doc;
    }
    public String getsysdoc_sent(){
        return sysdoc_sent;
    }
    public String gettext_status(){
        return text_status;
    }
    public String gettext_status_cancel(){
        return text_status_cancel;
    }
    public String getth_name(){
        return th_name;
    }
    public String getth_surname(){
        return th_surname;
    }
    public String getuser_create(){
        return user_create;
    }
    /**
     * One of two setters; it lets a typed comment be attached after construction without
     * rebuilding the object.
     */
    public void setinputComment(String inputComment){
        this.inputComment = inputComment;
    }
    /**
     * The only writer of Status, which getStatus reads. The method name differs from the field, so
     * search for setstatusConfirm when tracing status changes.
     */
    public void setstatusConfirm(String Status) {
        this.Status = Status;
    }
}
