package com.AltaLor.android.SAAA_APP.ApiController;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored access token to every Retrofit request as the "Authorization" header, in the
 * same form TokenAuthenticator uses after a refresh (the token as stored, no prefix). With no
 * stored token the request goes out unchanged.
 */
public class TokenInterceptor implements Interceptor {
    private final Context context;

    public TokenInterceptor(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        SharedPreferences loginPrefs = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
        String accessToken = loginPrefs.getString("accessToken", "");
        if (accessToken.length() != 0 && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", accessToken).build();
        }
        return chain.proceed(request);
    }
}
