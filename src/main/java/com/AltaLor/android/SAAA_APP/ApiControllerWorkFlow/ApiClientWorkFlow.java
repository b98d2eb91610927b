package com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow;

import android.content.Context;

import com.AltaLor.android.SAAA_APP.ApiControllerPlant.ApiClientPlant;

import retrofit2.Retrofit;

/**
 * Retrofit client of the workflow server (APIServiceWorkFlow). Each call carries the workflow
 * token in its own headers. The base URL goes through VollyRequestQueueAll.rewriteUrl, so the
 * "app.server" property points it at another server; ApiClientPlant.build makes it.
 */
public class ApiClientWorkFlow {

    public static final String BASE_URL = "https://approve.appserver.example/";

    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = ApiClientPlant.build(BASE_URL);
        }
        return retrofit;
    }
}
