package com.AltaLor.android.SAAA_APP.ApiController.Model.HistorySim;

/**
 * Gson model for the response of "c/sim/validate" (APIService). No caller reads its fields yet,
 * so it declares none; Gson skips the keys it does not know.
 */
public class ValidateSim {
}
