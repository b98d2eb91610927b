package com.AltaLor.android.SAAA_APP.ApiController.Model.RegisterApplication;

/**
 * Gson model for the response of "c/guest/employee/validate" and "c/guest/register" (APIService).
 * No caller reads its fields yet, so it declares none; Gson skips the keys it does not know.
 */
public class Register {
}
