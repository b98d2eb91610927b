package com.AltaLor.android.SAAA_APP.ApiController.Model.Version;

/**
 * Gson model for the response of "c/app/version/{versionName}/platform/{platform}" (APIService).
 * No caller reads its fields yet, so it declares none; Gson skips the keys it does not know.
 */
public class Version {
}
