package com.AltaLor.android.SAAA_APP.ApiController.Model.LoginAndMenu;

/**
 * Gson model for the response of "c/me/logout" (APIService). No caller reads its fields yet, so
 * it declares none; Gson skips the keys it does not know.
 */
public class Logout {
}
