package com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow.Model;

/**
 * Answer of APIServiceWorkFlow.SaveReQuestData: {"status": {"code": 1000}}; 1004 means the
 * workflow token has expired.
 */
public class RequestData {
    private Status status;

    public Status getStatus() {
        return status;
    }

    public static class Status {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
