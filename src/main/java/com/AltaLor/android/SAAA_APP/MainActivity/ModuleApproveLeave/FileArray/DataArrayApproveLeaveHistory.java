/*
 * Carries one leave request for the history view. It has the same fields as the pending-approval
 * record plus box_approve and approve_status_name, and it uses this package's history types for
 * both its check-time rows and its attachments. The constructor sets everything, and only Status
 * and inputComment change later through their setters. The two lists are kept by reference, so
 * edits made through the getters are visible here.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray;

import java.util.ArrayList;

public class DataArrayApproveLeaveHistory {
    /**
     * Holds history check-time rows, whose own status can be changed per row without affecting
     * this record's Status.
     */
    private ArrayList<DataArrayCheckTimeHistory> dataArrayCheckTimesHistory;
    /**
     * Unlike the pending record, this uses the history attachment type declared in this package.
     */
    private ArrayList<ArrayAttachmentFileLeaveHistory> arrayAttachmentFileLeavesHistory;
    private String leave_id;
    private String box_approve;
    private String approve_status_name;
    private String box_id;
    private String sys_doc;
    private String leave_name;
    private String user_create;
    private String image_profile;
    private String th_name;
    private String th_surname;
    private String leave_date;
    private String create_date;
    private String create_time;
    private String leave_comment;
    private String text_status;
    private String company_shortname;
    private String path_image,Status,inputComment;

    /**
     * There are twenty-one arguments, nineteen of them String. box_approve and approve_status_name
     * sit second and third, right after leave_id, so every later position is shifted by two
     * compared with the pending record's constructor.
     */
    public DataArrayApproveLeaveHistory(String leave_id, String box_approve, String approve_status_name, String sys_doc, String box_id, String leave_name, String user_create, String image_profile, String th_name, String th_surname, String leave_date, String create_date, String create_time, String leave_comment, String text_status, String path_image, ArrayList<DataArrayCheckTimeHistory> dataArrayCheckTimesHistory, String status, String inputComment, String company_shortname, ArrayList<ArrayAttachmentFileLeaveHistory> arrayAttachmentFileLeavesHistory) {
        this.leave_id = leave_id;
        this.box_approve = box_approve;
        this.approve_status_name = approve_status_name;
        this.sys_doc = sys_doc;
        this.box_id = box_id;
        this.leave_name = leave_name;
        this.user_create = user_create;
        this.image_profile = image_profile;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.leave_date = leave_date;
        this.create_date = create_date;
        this.create_time = create_time;
        this.leave_comment = leave_comment;
        this.text_status = text_status;
        this.path_image = path_image;
        this.dataArrayCheckTimesHistory = dataArrayCheckTimesHistory;
        this.Status = status;
        this.inputComment = inputComment;
        this.company_shortname = company_shortname;
        this.arrayAttachmentFileLeavesHistory = arrayAttachmentFileLeavesHistory;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Sets the field that getStatus returns; approve_status_name and text_status are left
     * unchanged, so these three values may disagree after a call.
     */
    public void setstatusConfirm(String status) {
        this.Status = status;
    }
    /**
     * Overwrites the comment with whatever is given, including null or an empty string.
     */
    public void setinputComment(String inputComment) {
        this.inputComment = inputComment;
    }

    /**
     * Fixed at construction, unlike Status, which setstatusConfirm can replace.
     */
    public String getapprove_status_name() {
        return approve_status_name;
    }

    /**
     * Hands back the stored list itself, so changes through it alter this record's attachments.
     */
    public ArrayList<ArrayAttachmentFileLeaveHistory> getarrayAttachmentFileLeavesHistory() {
        return arrayAttachmentFileLeavesHistory;
    }

    /**
     * Read-only value from the constructor, kept apart from box_id.
     */
    public String getbox_approve() {
        return box_approve;
    }

    public String getbox_id() {
        return box_id;
    }

    public String getcompany_shortname() {
        return company_shortname;
    }

    public String getcreate_date() {
        return create_date;
    }

    public String getcreate_time() {
        return create_time;
    }

    /**
     * Returns the list reference held since construction, null if null was passed.
     */
    public ArrayList<DataArrayCheckTimeHistory> getdataArrayCheckTimesHistory() {
        return dataArrayCheckTimesHistory;
    }

    public String getimage_profile() {
        return image_profile;
    }

    public String getinputComment() {
        return inputComment;
    }

    public String getleave_comment() {
        return leave_comment;
    }

    public String getleave_date() {
        return leave_date;
    }

    public String getleave_id() {
        return leave_id;
    }

    public String getleave_name() {
        return leave_name;
    }

    public String getpath_image() {
        return path_image;
    }

    public String getsys_doc() {
        return sys_doc;
    }

    public String gettext_status() {
        return text_status;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_surname() {
        return th_surname;
    }

    public String getuser_create() {
        return user_create;
    }


}
