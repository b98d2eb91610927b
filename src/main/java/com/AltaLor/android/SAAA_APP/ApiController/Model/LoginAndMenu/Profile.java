/*
 * Holds a user profile: company, site, position, names in two languages, contact and login
 * details, and status fields. Every field is a private String with only a getter, so no code can
 * change a Profile through its own methods. Any field the source doesn't fill stays null.
 */
package com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu;

public class Profile {
    private String comId;
    private String companyName;
    private String email;
    private String employeeId;
    private String groupComType;
    private String idCard;
    private String imageURL;
    /**
     * Last login date and time are two separate unparsed strings, so combining or comparing them
     * is left to the caller.
     */
    private String loginLastDate;
    private String loginLastTime;
    private String loginStatus;
    private String nameEN;
    private String nameTH;
    /**
     * The postion spelling is shared by this field and its getter, and a mapper that matches keys
     * by field name expects the same spelling in the data.
     */
    private String postionId;
    private String postionName;
    private String sideId;
    private String siteName;
    private String surnameEN;
    private String surnameTH;
    private String typeShift;
    private String userStatus;

    public String getComId() {
        return comId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getGroupComType() {
        return groupComType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLoginLastDate() {
        return loginLastDate;
    }

    public String getLoginLastTime() {
        return loginLastTime;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameTH() {
        return nameTH;
    }

    public String getPostionId() {
        return postionId;
    }

    public String getPostionName() {
        return postionName;
    }

    public String getSideId() {
        return sideId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSurnameEN() {
        return surnameEN;
    }

    public String getSurnameTH() {
        return surnameTH;
    }

    public String getTypeShift() {
        return typeShift;
    }

    public String getUserStatus() {
        return userStatus;
    }
}
