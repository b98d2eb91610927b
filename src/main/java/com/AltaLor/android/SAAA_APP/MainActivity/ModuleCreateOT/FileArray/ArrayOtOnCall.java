package com.AltaLor.android.SAAA_APP.MainActivity.ModuleCreateOT.FileArray;

/**
 * One on-call OT row of a day. SeqNo is the server's row number, or "add" for a row made on the
 * device and not yet saved. HoursOncallNew is the hours typed, SumOncallNew the hours with the
 * half hour added.
 */
public class ArrayOtOnCall {
    private String SeqNo, StrOtTypeOnCall, HoursOncallNew, SumOncallNew, StrChkHaftOncall, StrReasonOncall,
            StrReasonNameOncall, StrComment;

    public ArrayOtOnCall(String SeqNo, String StrOtTypeOnCall, String HoursOncallNew, String SumOncallNew,
                         String StrChkHaftOncall, String StrReasonOncall, String StrReasonNameOncall, String StrComment) {
        this.SeqNo = SeqNo;
        this.StrOtTypeOnCall = StrOtTypeOnCall;
        this.HoursOncallNew = HoursOncallNew;
        this.SumOncallNew = SumOncallNew;
        this.StrChkHaftOncall = StrChkHaftOncall;
        this.StrReasonOncall = StrReasonOncall;
        this.StrReasonNameOncall = StrReasonNameOncall;
        this.StrComment = StrComment;
    }

    public String getSeqNo() {
        return SeqNo;
    }

    public String getStrOtTypeOnCall() {
        return StrOtTypeOnCall;
    }

    public String getHoursOncallNew() {
        return HoursOncallNew;
    }

    public String getSumOncallNew() {
        return SumOncallNew;
    }

    public String getStrChkHaftOncall() {
        return StrChkHaftOncall;
    }

    public String getStrReasonOncall() {
        return StrReasonOncall;
    }

    public String getStrReasonNameOncall() {
        return StrReasonNameOncall;
    }

    public String getStrComment() {
        return StrComment;
    }
}
