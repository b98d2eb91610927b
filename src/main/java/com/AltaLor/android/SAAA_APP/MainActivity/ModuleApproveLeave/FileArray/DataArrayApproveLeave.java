/*
 * Carries one leave request awaiting approval: identifiers, the requester's names and picture,
 * dates, comments, a list of check-time rows and a list of attachments. The constructor sets every
 * field, and afterwards only the status and the input comment can change, through their two
 * setters. Those two fields hold the approver's edits while the rest mirror the data passed in.
 * Both lists are stored and returned by reference, so changes made to them through the getters
 * show up in this object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray;

import java.util.ArrayList;

public class DataArrayApproveLeave {
    /**
     * This is the very list passed to the constructor; each row in it has its own status setter,
     * so row states change independently of this record's status.
     */
    private ArrayList<DataArrayCheckTime> dataArrayCheckTimes;
    // Attachments use the calendar-and-leave module's attachment type, not this package's one
    private ArrayList<com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayAttachmentFileLeave> arrayAttachmentFileLeaves;
    private String leave_id;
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
    /**
     * Status and inputComment are the only fields with setters; path_image and the rest stay as
     * constructed.
     */
    private String path_image,Status,inputComment;

    /**
     * There are nineteen arguments, seventeen of them String, so a swapped pair compiles silently.
     * sys_doc comes before box_id, and status and inputComment follow the check-time list rather
     * than text_status.
     */
    public DataArrayApproveLeave(String leave_id, String sys_doc, String box_id, String leave_name, String user_create, String image_profile, String th_name, String th_surname, String leave_date, String create_date, String create_time, String leave_comment, String text_status, String path_image, ArrayList<DataArrayCheckTime> dataArrayCheckTimes, String status, String inputComment, String company_shortname, ArrayList<com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayAttachmentFileLeave> arrayAttachmentFileLeaves) {
        this.leave_id = leave_id;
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
        this.dataArrayCheckTimes = dataArrayCheckTimes;
        this.Status = status;
        this.inputComment = inputComment;
        this.company_shortname = company_shortname;
        this.arrayAttachmentFileLeaves = arrayAttachmentFileLeaves;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Writes the same field that getStatus reads, despite the different name, so an updated
     * approval choice is read back through getStatus.
     */
    public void setstatusConfirm(String status) {
        this.Status = status;
    }
    /**
     * Replaces the stored comment outright; passing null makes getinputComment return null.
     */
    public void setinputComment(String inputComment) {
        this.inputComment = inputComment;
    }

    public ArrayList<com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray.ArrayAttachmentFileLeave> getarrayAttachmentFileLeaves() {
        // Returns the stored list itself, not a copy, so adding or removing attachments through it
        // changes what this record holds.
        return arrayAttachmentFileLeaves;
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
     * Same shared reference as the constructor argument; a null list passed in is returned as
     * null.
     */
    public ArrayList<DataArrayCheckTime> getdataArrayCheckTimes() {
        return dataArrayCheckTimes;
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

    /**
     * Returns the constructor's text_status, which setstatusConfirm never touches, so this text
     * and getStatus can differ after an edit.
     */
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
