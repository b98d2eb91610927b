/*
 * Records one check-time row: sequence number, date, time in, time out, and a status that can be
 * replaced later.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarAndLeave.FileArray;

public class DataArrayCheckTime {
    private String date;
    private String seq_no;
    private String timein;
    private String timeout;
    private String status;

    /**
     * Arguments come as seq_no then date, the reverse of the field order; all are Strings, so a
     * swap compiles without error.
     */
    public DataArrayCheckTime(String seq_no,String date,String timein,String timeout,String status){
        this.seq_no = seq_no;
        this.date = date;
        this.timein = timein;
        this.timeout = timeout;
        this.status = status;
    }

    public String getdate(){
        return date;
    }
    public String getseq_no(){
        return seq_no;
    }
    public String getstatus(){
        return status;
    }
    public String gettimein(){
        return timein;
    }
    public String gettimeout(){
        return timeout;
    }
    public void setstatusConfirm(String status) {
        this.status = status;
    }
}
