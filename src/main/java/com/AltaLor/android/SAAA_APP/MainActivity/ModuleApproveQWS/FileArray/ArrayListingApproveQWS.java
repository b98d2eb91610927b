/*
 * Holds one row of an approval listing as sixteen strings. These are the row's own values, such as
 * status, branch, spec, sent date and time, comment, step and sequence head, plus four Search
 * values carried with the row. Every field is set once by the constructor and only read through
 * getters, so an instance does not change once built.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayListingApproveQWS {
    private String StatusName, BranchName, SpecName, DateOut, UserSent, SentDate, SentTime, Comment, StepNo, WcSpec, BranchId, SeqHead, SearchBranchId, SearchWcSpec, SearchStartDate, SearchEndDate;

    /**
     * All sixteen parameters are strings in the same order as the fields, so a swapped argument
     * compiles without error and only shows up as a wrong value from its getter. For example,
     * SearchStartDate is fifteenth and SearchEndDate sixteenth.
     */
    public ArrayListingApproveQWS(
            String StatusName, String BranchName, String SpecName, String DateOut, String UserSent,
            String SentDate, String SentTime, String Comment, String StepNo, String WcSpec,
            String BranchId, String SeqHead, String SearchBranchId, String SearchWcSpec, String SearchStartDate, String SearchEndDate
    ) {
        this.StatusName = StatusName;
        this.BranchName = BranchName;
        this.SpecName = SpecName;
        this.DateOut = DateOut;
        this.UserSent = UserSent;
        this.SentDate = SentDate;
        this.SentTime = SentTime;
        this.Comment = Comment;
        this.StepNo = StepNo;
        this.WcSpec = WcSpec;
        this.BranchId = BranchId;
        this.SeqHead = SeqHead;
        this.SearchBranchId = SearchBranchId;
        this.SearchWcSpec = SearchWcSpec;
        this.SearchStartDate = SearchStartDate;
        this.SearchEndDate = SearchEndDate;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getComment() {
        return Comment;
    }

    public String getDateOut() {
        return DateOut;
    }

    /**
     * The four Search getters return the values the row was built with, which are stored
     * separately from the row's own BranchId and WcSpec.
     */
    public String getSearchBranchId() {
        return SearchBranchId;
    }

    public String getSearchEndDate() {
        return SearchEndDate;
    }

    public String getSearchStartDate() {
        return SearchStartDate;
    }

    public String getSearchWcSpec() {
        return SearchWcSpec;
    }

    public String getSentDate() {
        return SentDate;
    }

    public String getSentTime() {
        return SentTime;
    }

    public String getSeqHead() {
        return SeqHead;
    }

    public String getSpecName() {
        return SpecName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getStepNo() {
        return StepNo;
    }

    public String getUserSent() {
        return UserSent;
    }

    public String getWcSpec() {
        return WcSpec;
    }
}
