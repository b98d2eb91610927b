/*
 * Holds one page of contact results: a page information block and a list of contacts. Each contact
 * is a flat set of strings covering work status, organisation, names, contact details and an image
 * URL. Gson fills both parts from the pageInformation and contacts keys, and there are no setters.
 */
package com.AltaLor.android.SAAA_APP.ApiController.Model.Sclick;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSclick {
    /**
     * This field is public and also has a getter, so callers may read it directly. It is null when
     * the response has no pageInformation.
     */
    @SerializedName("pageInformation")
    public PageInformation pageInformation;
    @SerializedName("contacts")
    private List<contactsValue> contacts;

    public List<contactsValue> getContacts() {
        return contacts;
    }
    public PageInformation getPageInformation() {
        return pageInformation;
    }

    /**
     * Count, page, size and lastPage are all strings, so paging logic must parse them first. For
     * example, page "2" and lastPage "5" need Integer.parseInt before 2 < 5 shows that more pages
     * follow.
     */
    public class PageInformation {
        String count;
        String lastPage;
        String page;
        String size;

        public String getCount() {
            return count;
        }

        public String getLastPage() {
            return lastPage;
        }

        public String getPage() {
            return page;
        }

        public String getSize() {
            return size;
        }
    }

    public class contactsValue {
        /**
         * Every contact field is a String that maps by its field name, since none carries
         * SerializedName. A key missing from one contact leaves only that contact's field null.
         */
        String applicantId;
        String companyName;
        String departmentName;
        String descriptionWork;
        String email;
        String groupComType;
        String hrName;
        String imageURL;
        String mobile;
        String name;
        String nickname;
        String positionName;
        String sectionName;
        String siteName;
        /**
         * Status arrives as both an id and a display name, so code can test the id and show the
         * name from the same object.
         */
        String statusWorkId;
        String statusWorkName;
        String surname;

        public String getApplicantId() {
            return applicantId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDescriptionWork() {
            return descriptionWork;
        }

        public String getEmail() {
            return email;
        }

        public String getGroupComType() {
            return groupComType;
        }

        public String getHrName() {
            return hrName;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getStatusWorkId() {
            return statusWorkId;
        }

        public String getStatusWorkName() {
            return statusWorkName;
        }

        public String getSurname() {
            return surname;
        }

    }
}
