/*
 * Holds one SIM record as eleven strings set once by the constructor and read through matching
 * getters; there are no setters, and values are stored exactly as passed, nulls included.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleContactList.FileArray;

public class ArraySim {
    /**
     * sim_tel_number and log_date stay as text, so a number keeps its leading zero and no date
     * format is imposed or checked.
     */
    private String applicant_id,sim_tel_number,th_name,th_surname,company_pis,company_sim,position,user_type,sim_status,promotion_type,log_date;

    /**
     * Eleven String parameters in a fixed order; an argument placed in the wrong slot still
     * compiles, so callers must follow this order, with company_pis before company_sim.
     */
    public ArraySim(String applicant_id,
                    String sim_tel_number,
                    String th_name,
                    String th_surname,
                    String company_pis,
                    String company_sim,
                    String position,
                    String user_type,
                    String sim_status,
                    String promotion_type,
                    String log_date) {

        this.applicant_id = applicant_id;
        this.sim_tel_number = sim_tel_number;
        this.th_name = th_name;
        this.th_surname = th_surname;
        this.company_pis = company_pis;
        this.company_sim = company_sim;
        this.position = position;
        this.user_type = user_type;
        this.sim_status = sim_status;
        this.promotion_type = promotion_type;
        this.log_date = log_date;
    }

    public String getapplicant_id() {
        return applicant_id;
    }

    public String getcompany_pis() {
        return company_pis;
    }

    public String getcompany_sim() {
        return company_sim;
    }

    public String getlog_date() {
        return log_date;
    }

    public String getposition() {
        return position;
    }

    public String getpromotion_type() {
        return promotion_type;
    }

    public String getsim_status() {
        return sim_status;
    }

    public String getsim_tel_number() {
        return sim_tel_number;
    }

    public String getth_name() {
        return th_name;
    }

    public String getth_surname() {
        return th_surname;
    }

    public String getuser_type() {
        return user_type;
    }
}
