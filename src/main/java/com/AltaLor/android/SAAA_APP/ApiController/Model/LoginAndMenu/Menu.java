/*
 * Describes what a menu screen may show. That covers groups of configuration entries, menu items
 * with sort order, type, group and an outstanding approval count, and three boolean flags for
 * employee card, pass and QR code. Gson fills the class from JSON, and the class only exposes
 * getters.
 */
package com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Menu {

    @SerializedName("groups")
    private List<groupsValue> groups;
    @SerializedName("menus")
    private List<menusValue> menus;
    /**
     * These three flags are public and primitive, so a missing key yields false rather than null,
     * and code may read them directly as well as through the is-getters.
     */
    @SerializedName("openEmployeeCard")
    public boolean openEmployeeCard;
    /**
     * The JSON key statusIdFix, not openMyPass, sets this flag, so renaming the key on either side
     * silently leaves the flag false.
     */
    @SerializedName("statusIdFix")
    public boolean openMyPass;
    @SerializedName("openQrCode")
    public boolean openQrCode;

    public List<groupsValue> getGroups() {
        return groups;
    }
    public List<menusValue> getMenus() {
        return menus;
    }
    public boolean isOpenEmployeeCard() {
        return openEmployeeCard;
    }
    public boolean isOpenMyPass() {
        return openMyPass;
    }
    public boolean isOpenQrCode() {
        return openQrCode;
    }

    public class groupsValue {
        String configGroup;
        /**
         * Because this is a primitive int, an absent configId reads as 0, which can't be told
         * apart from a real id of 0.
         */
        int configId;
        String icon;
        String link;
        String nameEN;
        String nameTH;
        String value;

        public String getConfigGroup() {
            return configGroup;
        }
        public int getConfigId() {
            return configId;
        }
        public String getIcon() {
            return icon;
        }
        public String getLink() {
            return link;
        }
        public String getNameEN() {
            return nameEN;
        }
        public String getNameTH() {
            return nameTH;
        }
        public String getValue() {
            return value;
        }
    }

    public class menusValue {
        int id;
        String systemName;
        String config;
        /**
         * Sort is only a number here, and the menus list keeps whatever order the response gave,
         * so any ordering by sort happens elsewhere.
         */
        int sort;
        String iconMenu;
        int type;
        int group;
        String detail;
        String backgroundColor;
        /**
         * Like the other int fields of this class, this defaults to 0 when the response omits it.
         */
        int numberOfOutstandingApproval;

        public String getBackgroundColor() {
            return backgroundColor;
        }
        public String getConfig() {
            return config;
        }
        public String getDetail() {
            return detail;
        }
        public int getGroup() {
            return group;
        }
        public String getIconMenu() {
            return iconMenu;
        }
        public int getId() {
            return id;
        }
        public int getNumberOfOutstandingApproval() {
            return numberOfOutstandingApproval;
        }
        public int getSort() {
            return sort;
        }
        public String getSystemName() {
            return systemName;
        }
        public int getType() {
            return type;
        }
    }
}
