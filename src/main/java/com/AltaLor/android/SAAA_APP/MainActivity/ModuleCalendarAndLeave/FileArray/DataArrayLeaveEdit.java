/*
 * Gathers the values used to edit a leave request: document id, start and end dates, leave and
 * sub-leave ids, config comment, form, name, form date, comment, start and end season, day count,
 * file path and name, cremation id and name, and an input comment. All fields are fixed at
 * construction except inputComment, which setinputComment can replace.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

public class DataArrayLeaveEdit {
    private String sys_doc;
    private String start_date;
    private String end_date;
    private String leave_id;
    private String sub_leave_id;
    private String CommentConfig;
    private String form_leave;
    private String leave_name;
    private String form_date;
    private String leave_comment;
    /**
     * seasonSt and seasonEn are stored as given with no check against start_date or end_date, so
     * any rule linking them must be enforced by the caller.
     */
    private String seasonSt;
    private String seasonEn;
    /**
     * num_date is text like the rest, so a value such as "2" must be parsed before it is used in
     * sums.
     */
    private String num_date;
    private String path_file;
    private String file_name;
    private String id_cremation;
    private String name_cremation;
    private String inputComment;

    /**
     * Eighteen Strings in a fixed order ending with inputComment; a swapped pair still compiles,
     * so keep the order when adding a field.
     */
    public DataArrayLeaveEdit(String sys_doc,String start_date,String end_date,String leave_id,String sub_leave_id,String CommentConfig,String form_leave,String leave_name,String form_date,String leave_comment,String seasonSt,String seasonEn,String num_date,String path_file,String file_name,String id_cremation, String name_cremation, String inputComment){
        this.sys_doc = sys_doc;
        this.start_date = start_date;
        this.end_date = end_date;
        this.leave_id = leave_id;
        this.sub_leave_id = sub_leave_id;
        this.CommentConfig = CommentConfig;
        this.form_leave = form_leave;
        this.leave_name = leave_name;
        this.form_date = form_date;
        this.leave_comment = leave_comment;
        this.seasonSt = seasonSt;
        this.seasonEn = seasonEn;
        this.num_date = num_date;
        this.path_file = path_file;
        this.file_name = file_name;
        this.id_cremation = id_cremation;
        this.name_cremation = name_cremation;
        this.inputComment = inputComment;
    }

    public String getCommentConfig(){
        return CommentConfig;
    }
    public String getend_date(){
        return end_date;
    }
    public String getfile_name(){
        return file_name;
    }
    public String getform_date(){
        return form_date;
    }
    public String getform_leave(){
        return form_leave;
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
    public String getleave_id(){
        return leave_id;
    }
    public String getleave_name(){
        return leave_name;
    }
    public String getname_cremation(){
        return name_cremation;
    }
    public String getnum_date(){
        return num_date;
    }
    public String getpath_file(){
        return path_file;
    }
    public String getseasonEn(){
        return seasonEn;
    }
    public String getseasonSt(){
        return seasonSt;
    }
    public String getstart_date(){
        return start_date;
    }
    public String getsub_leave_id(){
        return sub_leave_id;
    }
    public String getsys_doc(){
        return sys_doc;
    }
    /**
     * The only setter; it lets the comment be updated in place while the other seventeen values
     * stay as built.
     */
    public void setinputComment(String inputComment){
        this.inputComment = inputComment;
    }
}
