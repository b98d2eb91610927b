/*
 * Holds one recheck listing entry as sixteen strings: status, branch, spec, date out, sender, sent
 * date and time, comment, step, WcSpec, branch id and head sequence, plus four search values. The
 * constructor sets them all once, and getters only read them back; the class has no setters.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayListingRecheckQWS {
    private String StatusName;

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
     * The four Search getters return the search values the entry was built with. These are kept
     * alongside the row's own BranchId and WcSpec fields.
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

    /**
     * Each string is stored exactly as passed, including empty or null.
     */
    private String BranchName;
    private String SpecName;
    private String DateOut;
    private String UserSent;
    private String SentDate;
    private String SentTime;
    private String Comment;
    private String StepNo;
    private String WcSpec;
    private String BranchId;
    private String SeqHead;
    private String SearchBranchId;
    private String SearchWcSpec;
    private String SearchStartDate;
    private String SearchEndDate;

    /**
     * Arguments are taken in a fixed order and assigned without checks. Because every parameter is
     * a String, swapping two of them at a call site still compiles and stores the values in the
     * wrong fields.
     */
    public ArrayListingRecheckQWS(String statusName, String branchName, String specName, String dateOut, String userSent, String sentDate, String sentTime, String comment, String stepNo, String wcSpec, String branchId, String seqHead, String searchBranchId, String searchWcSpec, String searchStartDate, String searchEndDate) {
        StatusName = statusName;
        BranchName = branchName;
        SpecName = specName;
        DateOut = dateOut;
        UserSent = userSent;
        SentDate = sentDate;
        SentTime = sentTime;
        Comment = comment;
        StepNo = stepNo;
        WcSpec = wcSpec;
        BranchId = branchId;
        SeqHead = seqHead;
        SearchBranchId = searchBranchId;
        SearchWcSpec = searchWcSpec;
        SearchStartDate = searchStartDate;
        SearchEndDate = searchEndDate;
    }

}
