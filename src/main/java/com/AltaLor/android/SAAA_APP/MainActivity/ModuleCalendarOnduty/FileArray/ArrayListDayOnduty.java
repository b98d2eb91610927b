/*
 * Holds one on-duty request shown on the calendar: a Calendar for its day, the requester's name,
 * sub-leave and approval fields, send and stamp times, and a list of attachment records. All
 * values are fixed by a single constructor and read through getters, with no setters. The Calendar
 * and attachment list are shared objects, though, so changes made to them elsewhere are seen here.
 * Two static comparators let callers sort lists of these objects, one by sub_leave_id and one by
 * SortUser.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarOnduty.FileArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

public class ArrayListDayOnduty {
    /* JSON Data */
    private Calendar calendar;
    private String sys_doc;
    private String user_create;
    private String th_name;
    private String th_surname;
    private String leave_date;
    private String sub_leave_id;
    private String sub_leave_name;
    private String sub_leave_name_ref;
    private String approve_status;
    private String approve_str;
    /*=============== Pass value ===============*/
    private String leave_id;
    private String leave_name;
    private String text_status;
    private String sent_date;
    private String sent_time;
    private String leave_comment;
    private String position_name;
    private String leave_form;
    private String form_date;
    private String SortUser;
    private String date_stamp;
    private String time_stamp;
    /**
     * The list reference is kept as passed, not copied, so later changes made through the caller's
     * list also show up here.
     */
    private ArrayList<ArrayAttachmentFileOndutyData> arrayAttachmentFileOnduty;

    /**
     * Arguments must be given in this exact order; since all but the first and last are String,
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public ArrayListDayOnduty(Calendar calendar, String sys_doc, String user_create, String th_name, String th_surname,
                              String leave_date, String sub_leave_id, String sub_leave_name, String sub_leave_name_ref,
                              String approve_status, String approve_str, String leave_id, String leave_name, String text_status,
                              String sent_date, String sent_time, String leave_comment, String position_name, String leave_form,
                              String form_date, String SortUser, String date_stamp, String time_stamp,
                              ArrayList<ArrayAttachmentFileOndutyData> arrayAttachmentFileOnduty) {
        this.calendar = calendar;
        this.sys_doc = sys_doc;
        this.user_create = user_create;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.leave_date = leave_date;
        this.sub_leave_id = sub_leave_id;
        this.sub_leave_name = sub_leave_name;
        this.sub_leave_name_ref = sub_leave_name_ref;
        this.approve_status = approve_status;
        this.approve_str = approve_str;
        this.leave_id = leave_id;
        this.leave_name = leave_name;
        this.text_status = text_status;
        this.sent_date = sent_date;
        this.sent_time = sent_time;
        this.leave_comment = leave_comment;
        this.position_name = position_name;
        this.leave_form = leave_form;
        this.form_date = form_date;
        this.SortUser = SortUser;
        this.date_stamp = date_stamp;
        this.time_stamp = time_stamp;
        this.arrayAttachmentFileOnduty = arrayAttachmentFileOnduty;
    }

    public String getSortUser() {
        return SortUser;
    }

    public String getapprove_status() {
        return approve_status;
    }

    public String getapprove_str() {
        return approve_str;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes attachments changes this
     * entry's list.
     */
    public ArrayList<ArrayAttachmentFileOndutyData> getarrayAttachmentFileOnduty() {
        return arrayAttachmentFileOnduty;
    }

    public Calendar getcalendar() {
        return calendar;
    }

    public String getdate_stamp() {
        return date_stamp;
    }

    public String getform_date() {
        return form_date;
    }

    public String getleave_comment() {
        return leave_comment;
    }

    public String getleave_date() {
        return leave_date;
    }

    public String getleave_form() {
        return leave_form;
    }

    public String getleave_id() {
        return leave_id;
    }

    public String getleave_name() {
        return leave_name;
    }

    public String getposition_name() {
        return position_name;
    }

    public String getsent_date() {
        return sent_date;
    }

    public String getsent_time() {
        return sent_time;
    }

    public String getsub_leave_id() {
        return sub_leave_id;
    }

    public String getsub_leave_name() {
        return sub_leave_name;
    }

    public String getsub_leave_name_ref() {
        return sub_leave_name_ref;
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

    public String gettime_stamp() {
        return time_stamp;
    }

    public String getuser_create() {
        return user_create;
    }

    /*sub leave*/
    public static Comparator<ArrayListDayOnduty> Header = new Comparator<ArrayListDayOnduty>() {
        // Orders entries by sub_leave_id with String.compareTo, which compares character by
        // character rather than numerically: for "10" and "9", '1' is below '9', so "10" sorts
        // first. A null sub_leave_id on either side throws NullPointerException.
        @Override
        public int compare(ArrayListDayOnduty Header1, ArrayListDayOnduty Header2) {
            String SubLeaveID1 = Header1.getsub_leave_id();
            String SubLeaveID2 = Header2.getsub_leave_id();
            return SubLeaveID1.compareTo(SubLeaveID2);
        }
    };

    /**
     * Orders entries by SortUser with the same lexicographic String.compareTo, so uppercase
     * letters sort before lowercase ("Z" before "a"), and a null SortUser throws
     * NullPointerException.
     */
    public static Comparator<ArrayListDayOnduty> Header2 = new Comparator<ArrayListDayOnduty>() {
        @Override
        public int compare(ArrayListDayOnduty Header1, ArrayListDayOnduty Header2) {
            // The local names say SubLeaveID, but they hold the SortUser values of the two
            // entries.
            String SubLeaveID1 = Header1.getSortUser();
            String SubLeaveID2 = Header2.getSortUser();
            return SubLeaveID1.compareTo(SubLeaveID2);
        }
    };
}
