/*
 * Holds one work order as a fixed record. It covers the work order's id, when it was raised, and
 * the reporting user with company, site, position and contact details. It also covers
 * user_id_behalf with th_name_behalf and th_surname_behalf, where and what the problem is, its
 * status code, name and color, the recipient, a list of files, and the closing details with a
 * second file list. Every value is set once by the constructor and only read afterwards through
 * getters, and both lists are kept as the references passed in.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleHelpdesk.FileArray;

import java.util.ArrayList;

public class ArrayTrackingProblem {
    /**
     * The strings on these five lines describe the problem as raised, from workorder_id through
     * problem_recipint.
     */
    private String workorder_id,operate_date, operate_time, problem_user_id, problem_user_name, problem_user_surname;
    private String problem_company_group, problem_company_group_select, company_name, site, postion_name, e_mail;
    private String tel_office, tel, user_id_behalf, th_name_behalf, th_surname_behalf, problem_site, problem_branch;
    private String problem_dep, problem_type, system, problem, problem_detail, problem_status, problem_status_name;
    private String problem_status_color, problem_recipint;
    /**
     * Passed as the twenty-ninth constructor argument and stored by reference, so edits the caller
     * makes to that list stay visible here.
     */
    private ArrayList<ArrayFile> arrayFiles;
    /**
     * Second file list, passed last to the constructor and kept apart from arrayFiles.
     */
    private ArrayList<ArrayFileClose> arrayFileCloses;
    /**
     * Closing fields give when and by whom the work order was closed, followed on the next line by
     * close type, slove_problem, notation, cost and queue; all are plain strings with no parsing.
     */
    private String operate_date_close,operate_time_close,user_id_close,user_name_close,user_surname_close;
    private String close_problem_type,slove_problem,notation,cost,queue;
    /**
     * Forty positional arguments with no checks: twenty-eight opening strings, then arrayFiles at
     * position twenty-nine, then the ten closing strings, and arrayFileCloses last at forty even
     * though its field is declared beside arrayFiles. tel_office comes before tel here. A shifted
     * string argument still compiles, so check the order against this list when editing callers.
     */
    public ArrayTrackingProblem(String workorder_id,String operate_date, String operate_time, String problem_user_id, String problem_user_name,
                                String problem_user_surname, String problem_company_group, String problem_company_group_select,
                                String company_name, String site, String postion_name, String e_mail, String tel_office, String tel,
                                String user_id_behalf, String th_name_behalf, String th_surname_behalf, String problem_site, String problem_branch,
                                String problem_dep, String problem_type,  String system, String problem, String problem_detail,
                                String problem_status, String problem_status_name, String problem_status_color, String problem_recipint,
                                ArrayList<ArrayFile> arrayFiles, String operate_date_close, String operate_time_close, String user_id_close,
                                String user_name_close,String user_surname_close,String close_problem_type,String slove_problem,
                                String notation,String cost,String queue, ArrayList<ArrayFileClose> arrayFileCloses){
        this.workorder_id = workorder_id;this.operate_date = operate_date;this.operate_time = operate_time; this.problem_user_id = problem_user_id;
        this.problem_user_name = problem_user_name; this.problem_user_surname = problem_user_surname; this.problem_company_group = problem_company_group;
        this.problem_company_group_select = problem_company_group_select;
        this.company_name = company_name;
        this.site = site; this.postion_name = postion_name; this.e_mail = e_mail; this.tel_office = tel_office;   this.tel = tel; this.user_id_behalf = user_id_behalf;
        this.th_name_behalf = th_name_behalf; this.th_surname_behalf = th_surname_behalf; this.problem_site = problem_site; this.problem_branch = problem_branch;
        this.problem_dep = problem_dep; this.problem_type = problem_type; this.system = system; this.problem = problem;
        this.problem_detail = problem_detail; this.problem_status = problem_status; this.problem_status_name = problem_status_name;
        // Nulls, including null lists, are stored without complaint, and the getters then return
        // null.
        this.problem_status_color = problem_status_color; this.problem_recipint = problem_recipint;  this.arrayFiles = arrayFiles;
        this.arrayFileCloses = arrayFileCloses;
        this.operate_date_close = operate_date_close; this.operate_time_close = operate_time_close;  this.user_id_close = user_id_close;
        this.user_name_close = user_name_close; this.user_surname_close = user_surname_close; this.close_problem_type = close_problem_type;
        this.slove_problem = slove_problem; this.notation = notation; this.cost = cost; this.queue = queue;
    }
    /**
     * Getters for the closing fields and the two lists start with a capital letter after get,
     * while the rest use the lower-case field name.
     */
    public ArrayList<ArrayFileClose> getArrayFileCloses(){ return arrayFileCloses; }
    /**
     * Returns the stored list itself, so callers that modify it change this record's files.
     */
    public ArrayList<ArrayFile> getArrayFiles(){ return arrayFiles; }
    public String getClose_problem_type(){ return close_problem_type; }
    public String getCost(){ return cost; }
    public String getNotation(){ return notation; }
    public String getOperate_date_close(){ return operate_date_close; }
    public String getOperate_time_close(){ return operate_time_close; }
    public String getQueue(){ return queue; }
    public String getSlove_problem(){ return slove_problem; }
    public String getUser_id_close(){ return user_id_close; }
    public String getUser_name_close(){ return user_name_close; }
    public String getUser_surname_close(){ return user_surname_close; }
    public String getcompany_name(){ return company_name; }
    public String gete_mail(){ return e_mail; }
    public String getoperate_date(){ return operate_date; }
    public String getoperate_time(){ return operate_time; }
    public String getpostion_name(){ return postion_name; }
    public String getproblem(){ return problem; }
    public String getproblem_branch(){ return problem_branch; }
    public String getproblem_company_group(){ return problem_company_group; }
    public String getproblem_company_group_select(){ return problem_company_group_select; }
    public String getproblem_dep(){ return problem_dep; }
    public String getproblem_detail(){ return problem_detail; }
    public String getproblem_recipint(){ return problem_recipint; }
    public String getproblem_site(){ return problem_site; }
    /**
     * Status code, status name and status color are three separate strings; nothing here keeps
     * them consistent with one another.
     */
    public String getproblem_status(){ return problem_status; }
    public String getproblem_status_color(){ return problem_status_color; }
    public String getproblem_status_name(){ return problem_status_name; }
    public String getproblem_type(){ return problem_type; }
    public String getproblem_user_id(){ return problem_user_id; }
    public String getproblem_user_name(){ return problem_user_name; }
    public String getproblem_user_surname(){ return problem_user_surname; }
    public String getsite(){ return site; }
    public String getsystem(){ return system; }
    public String gettel(){ return tel; }
    public String gettel_office(){ return tel_office; }
    public String getth_name_behalf(){ return th_name_behalf; }
    public String getth_surname_behalf(){ return th_surname_behalf; }
    public String getuser_id_behalf(){ return user_id_behalf; }
    public String getworkorder_id(){ return workorder_id; }
}
