/*
 * Switches the app's resources to a chosen language, which SupportLanguageUtil maps to a Locale.
 * From API 24 the locale travels in a new configuration context; below that, the existing
 * resources are updated in place.
 */
package com.dalnerio.otbank.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    public static void applyLanguage(Context context, String currentLanguage) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale = SupportLanguageUtil.getSupportLanguage(currentLanguage);
        // From API 24 the locale is set only on the configuration object; older versions also push
        // it to the resources with updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(targetLocale);
        } else {
            configuration.locale = targetLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

    }


    public static Context attachBaseContext(Context context, String currentLanguage) {
        // API 24 and up returns a new context; older versions change the given context's resources
        // and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context, currentLanguage);
        } else {
            applyLanguage(context, currentLanguage);
            return context;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, String currentLanguage) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // A null or empty language falls back to the system's preferred language; applyLanguage
        // has no such fallback and passes the string straight through.
        Locale locale = TextUtils.isEmpty(currentLanguage) ? SupportLanguageUtil.getSystemPreferredLanguage()
                : SupportLanguageUtil.getSupportLanguage(currentLanguage);
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
