/*
 * Gson builds this from the company search reply, with one Companys entry per match holding its id
 * and Thai full name.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/** Answer of APIServicePlant.GetCompany. */
public class Company {
    /**
     * Starts empty, so a reply without this key gives an empty list rather than null.
     */
    private List<Companys> arrayCompany = new ArrayList<>();

    public List<Companys> getArrayCompany() {
        return arrayCompany;
    }

    public static class Companys {
        private String id = "";
        private String msFullNameTh = "";

        public String getId() {
            return id;
        }

        public String getMsFullNameTh() {
            return msFullNameTh;
        }
    }
}
