/*
 * Builds the single shared Retrofit instance used for APIService calls. Its OkHttp client adds
 * TokenInterceptor, answers 401 challenges through TokenAuthenticator, times out after 20 seconds
 * and checks TLS against the platform's default trust store. The Retrofit instance and the Context
 * are static, so every caller shares them.
 */
package com.AltaLor.android.SAAA_APP.ApiController;

import android.content.Context;

import com.AltaLor.android.SAAA_APP.AppController.VollyRequestQueueAll;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String Platform = "android";

    public static final String BASE_URL_Dev = "https://backend-dev.example/api/v1/";

    /**
     * Stays null until the first getClient call, and from then on every caller, TokenAuthenticator
     * included, gets this same object.
     */
    public static Retrofit retrofit;
    public static Context context;

    /**
     * The Retrofit instance is built once and reused. A context passed on a later call updates
     * context but does not reach the authenticator and interceptor already built with the first
     * one.
     */
    public static Retrofit getClient(Context mcontext) {

        // Must be set before getOkHttpClientBuilder runs, because that method reads context.
        context = mcontext;
        // Lenient mode lets Gson accept slightly malformed JSON, such as unquoted names. A new
        // Gson is built on every call but is only used while retrofit is still null.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        if (retrofit == null) {

            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClientBuilder().build())
                    .baseUrl(VollyRequestQueueAll.rewriteUrl(BASE_URL_Dev))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        try {
            // Use the platform's default certificate validation
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.authenticator(new TokenAuthenticator(context));
            builder.addInterceptor(new TokenInterceptor(context));

            // Connect, write and read each fail after 20000 ms, which is 20 seconds.
            builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
            builder.readTimeout(20000, TimeUnit.MILLISECONDS);

            // The cast works only if the first default manager is an X509TrustManager. Otherwise
            // the ClassCastException ends up in the RuntimeException below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            // Checked errors, such as an unknown algorithm or a failed context init, are rethrown
            // unchecked to getClient's callers.
            throw new RuntimeException(e);
        }
    }
}
