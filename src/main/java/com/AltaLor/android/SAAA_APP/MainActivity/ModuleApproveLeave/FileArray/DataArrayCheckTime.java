/*
 * Holds one check-time row as strings: a sequence number, a date, in and out times and a status.
 * The constructor sets all five, and only the status can be replaced later, through
 * setstatusConfirm.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveLeave.FileArray;

public class DataArrayCheckTime {
    private String status;
    private String date;
    private String timein;
    private String timeout;
    private String seq_no;

    /**
     * Parameter order is seq_no, date, timein, timeout, status; no value is parsed, so any format
     * passes through unchanged.
     */
    public DataArrayCheckTime(String seq_no,String date, String timein, String timeout, String status) {
        this.seq_no = seq_no;
        this.date = date;
        this.timein = timein;
        this.timeout = timeout;
        this.status = status;
    }

    public String getdate() {
        return date;
    }

    public String getseq_no() {
        return seq_no;
    }

    public String getstatus() {
        return status;
    }

    public String gettimein() {
        return timein;
    }

    public String gettimeout() {
        return timeout;
    }

    /**
     * Changes the value that getstatus returns; the other four fields stay fixed.
     */
    public void setstatusConfirm(String status) {
        this.status = status;
    }
}
