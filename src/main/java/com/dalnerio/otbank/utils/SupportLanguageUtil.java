package com.dalnerio.otbank.utils;

import android.content.res.Resources;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The languages the app offers, under the keys stored in the "language" setting: zh, en, ja, ko.
 */
public class SupportLanguageUtil {

    private static final Map<String, Locale> SUPPORT_LANGUAGES = new HashMap<>();

    static {
        SUPPORT_LANGUAGES.put("zh", Locale.SIMPLIFIED_CHINESE);
        SUPPORT_LANGUAGES.put("en", Locale.ENGLISH);
        SUPPORT_LANGUAGES.put("ja", Locale.JAPAN);
        SUPPORT_LANGUAGES.put("ko", Locale.KOREA);
    }

    /**
     * The locale for a stored key. "-1" (nothing stored) and any unknown key give Simplified
     * Chinese, the language the settings screen marks by default.
     */
    public static Locale getSupportLanguage(String language) {
        Locale locale = SUPPORT_LANGUAGES.get(language);
        return locale != null ? locale : Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * The system's first language when the app supports it, otherwise Simplified Chinese.
     */
    public static Locale getSystemPreferredLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return getSupportLanguage(locale.getLanguage());
    }
}
