package com.AltaLor.android.SAAA_APP.ApiControllerPlant.Model;

/**
 * Answer of APIServicePlant.RequestApprove and SavePayment. Callers only look at the HTTP status,
 * so it declares no fields; Gson skips the keys it does not know.
 */
public class Message {
}
