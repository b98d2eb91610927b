/*
 * Carries one customer meeting record: thirteen strings describing the meeting and the customer,
 * an int NumMAp and a list of ArrayImageSurvey entries. Everything is set by the constructor, and
 * NumMAp is the only value that can change afterwards.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCheckMeetCustomer.FileArray;

import java.util.ArrayList;

public class ArrayDataMeetCustomer {
    private String date,time,type,log_location,file_path,file_name,mlm_id,cus_id_card,cus_name,cus_surname,cus_tel,time_type,comment;
    /**
     * NumMAp is the one field with a setter, so it is the only value that can differ from what the
     * constructor received.
     */
    private int NumMAp;

    /**
     * Returns the stored list itself, the same object passed to the constructor, so changes made
     * through it are seen by every holder of this record.
     */
    public ArrayList<ArrayImageSurvey> getArrayImageSurveys() {
        return arrayImageSurveys;
    }

    private ArrayList<ArrayImageSurvey> arrayImageSurveys;

    /**
     * All thirteen strings share one type, so passing them in the wrong order still compiles; keep
     * the arguments in step with this parameter order. No argument is checked for null.
     */
    public ArrayDataMeetCustomer(String date, String time, String type, String log_location,
                                 String file_path, String file_name, String mlm_id, String cus_id_card,
                                 String cus_name, String cus_surname, String cus_tel, String time_type,
                                 String comment, int NumMAp, ArrayList<ArrayImageSurvey> arrayImageSurveys){
        this.date = date;
        this.time = time;
        this.type = type;
        this.log_location = log_location;
        this.file_path = file_path;
        this.file_name = file_name;
        this.mlm_id = mlm_id;
        this.cus_id_card = cus_id_card;
        this.cus_name = cus_name;
        this.cus_surname = cus_surname;
        this.cus_tel = cus_tel;
        this.time_type = time_type;
        this.comment = comment;
        this.NumMAp = NumMAp;
        this.arrayImageSurveys = arrayImageSurveys;

    }
    public int getNumMAp() {
        return NumMAp;
    }

    public void setNumMAp(int numMAp) {
        NumMAp = numMAp;
    }

    public String getcomment() {
        return comment;
    }
    public String getcus_id_card() {
        return cus_id_card;
    }
    public String getcus_name() {
        return cus_name;
    }
    public String getcus_surname() {
        return cus_surname;
    }
    public String getcus_tel() {
        return cus_tel;
    }
    public String getdate() {
        return date;
    }
    public String getfile_name() {
        return file_name;
    }
    public String getfile_path() {
        return file_path;
    }
    public String getlog_location() {
        return log_location;
    }
    public String getmlm_id() {
        return mlm_id;
    }
    public String gettime() {
        return time;
    }
    public String gettime_type() {
        return time_type;
    }
    public String gettype() {
        return type;
    }

}
