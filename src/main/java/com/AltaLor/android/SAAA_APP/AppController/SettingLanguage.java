package com.AltaLor.android.SAAA_APP.AppController;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language chosen in the app ("th" or "en", kept as "Language" in the
 * "TempLanguage" preferences) to a context's resources.
 */
public class SettingLanguage {

    /** Returns a context whose resources use the given language; used in attachBaseContext. */
    public static Context wrap(Context context, String language) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language == null || language.length() == 0 ? "th" : language));
        return context.createConfigurationContext(config);
    }

    /** Stores the language and switches the given context's resources to it. */
    public static void SettingLanguageUpdate(Context context, String language) {
        if (language == null || language.length() == 0) {
            language = "th";
        }
        SharedPreferences sp = context.getSharedPreferences("TempLanguage", Context.MODE_PRIVATE);
        if (!language.equals(sp.getString("Language", ""))) {
            sp.edit().putString("Language", language).apply();
        }
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(new Locale(language));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
