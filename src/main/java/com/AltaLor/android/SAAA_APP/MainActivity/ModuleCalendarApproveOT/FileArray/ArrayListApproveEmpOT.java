/*
 * Holds one employee's overtime entry: identity, company, department and section ids and names,
 * shift and stamp times, scan times with their images, OT type and hours, approval status and
 * reason fields. All values arrive through the single constructor. Afterwards only StatusCheck,
 * hours, ot_reason, ot_remark, ot_type and sum_oncall can change, through setters. The static
 * Header comparator orders rows by the text of seq_no.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCalendarApproveOT.FileArray;

import java.util.ArrayList;
import java.util.Comparator;

public class ArrayListApproveEmpOT {
    /**
     * The list passed to the constructor is kept by reference and handed back unchanged by
     * getarrayReasonShifts, so edits made through either side show up in this row.
     */
    private ArrayList<ArrayReasonShift> arrayReasonShifts;

    private String image_profile, flag_ot, emp_id, comp_name;
    private String th_name, th_surname, postion_id, side_id;
    private String dep_id_e, dep_name_e, section_id_n, section_name_n;
    private String time_start, time_end;
    /**
     * Read and written through getStatusCheckApprove and setStatusCheckApprove, whose names do not
     * match the field; it is one of the few values that can change after construction.
     */
    private String StatusCheck;
    private String seq_no, ot_type, date, hours;
    private String scan_in, img_scan_in, scan_out, img_scan_out;
    private String stamp_start, stamp_end;
    private String site_id, com_id, approve_status, approve_status_name, auto_ot_h;
    private String ot_reason, ot_remark;
    /**
     * These are the only numeric fields; hours, auto_ot_h and the time values stay strings, so any
     * arithmetic on them needs parsing by the caller.
     */
    private double sum_oncall, total_hours_d;
    private String text_comment_flow;

    /**
     * Parameter order differs from the field declarations: stamp_start and stamp_end come before
     * the scan values, and the two doubles sit between hours and site_id. Since every other
     * argument is a string, swapping two of them still compiles, so callers must follow this exact
     * order.
     */
    public ArrayListApproveEmpOT(String image_profile, String flag_ot, String emp_id, String comp_name,
                                 String th_name, String th_surname, String postion_id, String side_id,
                                 String dep_id_e, String dep_name_e, String section_id_n, String section_name_n,
                                 String time_start, String time_end,
                                 String stamp_start, String stamp_end,
                                 String scan_in, String img_scan_in, String scan_out, String img_scan_out,
                                 String seq_no, String ot_type, String date, String hours,
                                 double sum_oncall, double total_hours_d,
                                 String site_id, String com_id, String approve_status, String approve_status_name,
                                 String auto_ot_h, String ot_reason, String ot_remark, String text_comment_flow,
                                 ArrayList<ArrayReasonShift> arrayReasonShifts, String StatusCheck) {
        this.image_profile=image_profile; this.flag_ot=flag_ot; this.emp_id=emp_id; this.comp_name=comp_name;
        this.th_name=th_name; this.th_surname=th_surname; this.postion_id=postion_id; this.side_id=side_id;
        this.dep_id_e=dep_id_e; this.dep_name_e=dep_name_e; this.section_id_n=section_id_n; this.section_name_n=section_name_n;
        this.time_start=time_start; this.time_end=time_end; this.stamp_start=stamp_start; this.stamp_end=stamp_end;
        this.scan_in=scan_in; this.img_scan_in=img_scan_in; this.scan_out=scan_out; this.img_scan_out=img_scan_out;
        this.seq_no=seq_no; this.ot_type=ot_type; this.date=date; this.hours=hours;
        this.sum_oncall=sum_oncall; this.total_hours_d=total_hours_d;
        this.site_id=site_id; this.com_id=com_id; this.approve_status=approve_status; this.approve_status_name=approve_status_name;
        this.auto_ot_h=auto_ot_h; this.ot_reason=ot_reason; this.ot_remark=ot_remark; this.text_comment_flow=text_comment_flow;
        this.arrayReasonShifts=arrayReasonShifts;
        this.StatusCheck=StatusCheck;
    }

    public String getStatusCheckApprove(){return StatusCheck;}
    public void setStatusCheckApprove(String StatusCheck){this.StatusCheck=StatusCheck;}

    public String getapprove_status(){return approve_status;}
    public String getapprove_status_name(){return approve_status_name;}
    public ArrayList<ArrayReasonShift> getarrayReasonShifts(){return arrayReasonShifts;}
    public String getauto_ot_h(){return auto_ot_h;}
    public String getcom_id(){return com_id;}
    public String getcomp_name(){return comp_name;}
    public String getdate(){return date;}
    public String getdep_id_e(){return dep_id_e;}
    public String getdep_name_e(){return dep_name_e;}
    public String getemp_id(){return emp_id;}
    public String getflag_ot(){return flag_ot;}
    public String gethours(){return hours;}
    public String getimage_profile(){return image_profile;}
    public String getimg_scan_in(){return img_scan_in;}
    public String getimg_scan_out(){return img_scan_out;}
    public String getot_reason(){return ot_reason;}
    public String getot_remark(){return ot_remark;}
    public String getot_type(){return ot_type;}
    public String getpostion_id(){return postion_id;}
    public String getscan_in(){return scan_in;}
    public String getscan_out(){return scan_out;}
    public String getsection_id_n(){return section_id_n;}
    public String getsection_name_n(){return section_name_n;}
    public String getseq_no(){return seq_no;}
    public String getside_id(){return side_id;}
    public String getsite_id(){return site_id;}
    public String getstamp_end(){return stamp_end;}
    public String getstamp_start(){return stamp_start;}
    public double getsum_oncall(){return sum_oncall;}
    public String gettext_comment_flow(){return text_comment_flow;}
    public String getth_name(){return th_name;}
    public String getth_surname(){return th_surname;}
    public String gettime_end(){return time_end;}
    public String gettime_start(){return time_start;}
    public double gettotal_hours_d(){return total_hours_d;}
    /**
     * These setters store the given value without checks, so an empty or non-numeric hours string
     * is kept as is.
     */
    public void sethours(String hours){this.hours=hours;}
    public void setot_reason(String ot_reason){this.ot_reason=ot_reason;}
    public void setot_remark(String ot_remark){this.ot_remark=ot_remark;}
    public void setot_type(String ot_type){this.ot_type=ot_type;}
    public void setsum_oncall(double sum_oncall){this.sum_oncall=sum_oncall;}

    //sort
    public static Comparator<ArrayListApproveEmpOT> Header = new Comparator<ArrayListApproveEmpOT>() {
        @Override
        public int compare(ArrayListApproveEmpOT e1, ArrayListApproveEmpOT e2) {
            // Example: "10" sorts before "9" because '1' is less than '9', while the zero-padded
            // "09" sorts before "10".
            return (e1.getseq_no().compareTo(e2.getseq_no()));
        }
    };

}
