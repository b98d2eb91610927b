package com.AltaLor.android.SAAA_APP.ApiControllerWorkFlow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the workflow server (APIServiceWorkFlow). Each call carries the workflow
 * token in its own headers. The base URL goes through VollyRequestQueueAll.rewriteUrl, so the
 * "app.server" property points it at another server.
 */
public class ApiClientWorkFlow {

    public static final String BASE_URL = "http://approve.appserver.example/";

    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(VollyRequestQueueAll.rewriteUrl(BASE_URL))
                    // Callbacks update views, so they run on the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build();
        }
        return retrofit;
    }
}
