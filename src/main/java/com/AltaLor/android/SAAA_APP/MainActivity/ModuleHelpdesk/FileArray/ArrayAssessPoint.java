/*
 * Bundles a call number, an assessment point, an operation date and time, and a list of
 * tracking-problem records. Every value arrives through the constructor, and only the assessment
 * point can be replaced later.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

import java.util.ArrayList;

public class ArrayAssessPoint {
    private String call_no,assess_point,operate_date,operate_time;
    private ArrayList<ArrayTrackingProblem> arrayTrackingProblems;
    public ArrayAssessPoint(String call_no, String assess_point, String operate_date, String operate_time, ArrayList<ArrayTrackingProblem> arrayTrackingProblems){
        this.call_no = call_no; this.assess_point = assess_point;
        this.operate_date = operate_date; this.operate_time = operate_time;
        // Keeps the caller's list reference, not a copy, so later edits to that list show through
        // the getter.
        this.arrayTrackingProblems = arrayTrackingProblems;
    }
    public ArrayList<ArrayTrackingProblem> getarrayTrackingProblems() { return arrayTrackingProblems; }
    public String getassess_point() { return assess_point; }
    public String getcall_no() { return call_no; }
    public String getoperate_date() { return operate_date; }
    public String getoperate_time() { return operate_time; }
    public void setassess_point(String assess_point){ this.assess_point = assess_point; }
}
