/*
 * Holds the people matched by an employee search, one UserPis per person, with the applicant id,
 * Thai first name and surname in separate fields. Every field starts empty, so a missing key reads
 * as "" and a missing list as empty, not null.
 */
package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

import java.util.ArrayList;
import java.util.List;

/** Answer of APIServicePlant.SearchEmployee. */
public class Employee {
    private List<UserPis> arrayUserPis = new ArrayList<>();

    public List<UserPis> getArrayUserPis() {
        return arrayUserPis;
    }

    public static class UserPis {
        private String applicantId = "";
        private String userNameTh = "";
        private String surNameTh = "";

        public String getApplicantId() {
            return applicantId;
        }

        public String getUserNameTh() {
            return userNameTh;
        }

        public String getSurNameTh() {
            return surNameTh;
        }
    }
}
