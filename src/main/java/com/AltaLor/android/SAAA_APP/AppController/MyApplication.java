package com.AltaLor.android.SAAA_APP.AppController;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's Application class. Activities report onResume/onPause here, so the app knows whether
 * one of its screens is on show.
 */
public class MyApplication extends Application {

    private static boolean activityVisible;

    public static void activityResumed() {
        activityVisible = true;
    }

    /**
     * Marks the app as hidden and stores the time of last use as "Login_Date"
     * ("yyyy-MM-dd HH:mm:ss") in LoginPreferences. HomeActivity reads it on start and asks for a
     * new login after 24 hours without use.
     */
    public static void activityPaused(Context context) {
        activityVisible = false;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
            sp.edit().putString("Login_Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).apply();
        }
    }
}
