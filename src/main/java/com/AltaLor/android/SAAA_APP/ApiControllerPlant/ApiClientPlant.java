package com.AltaLor.android.SAAA_APP.ApiControllerPlant;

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
 * Retrofit client of the plantation server (APIServicePlant). Every call carries its own Basic
 * authorization header, so the client adds no token handling. The base URL goes through
 * VollyRequestQueueAll.rewriteUrl, so the "app.server" property points it at another server.
 */
public class ApiClientPlant {

    public static final String BASE_URL = "https://dev-plant.example/";

    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    /** A client of baseUrl with 60 s timeouts and lenient Gson; ApiClientWorkFlow builds its own the same way. */
    public static Retrofit build(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(VollyRequestQueueAll.rewriteUrl(baseUrl))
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
}
