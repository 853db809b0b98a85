package com.dalnerio.otbank.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnerio.otbank.MyApplication;

/**
 * The app's key/value settings, all stored as Strings. A key that was never stored reads as "-1".
 */
public class SharedPreferencesUtils {

    private static final String NAME = "otbank";
    /**
     * What a login (or registration) stores for the user. The wallet keys (walletId, walletName,
     * walletAddr, privateKey), the language and shareName (the last login name, which the login
     * screen fills in) stay after a logout.
     */
    private static final String[] USER_KEYS = {"userId", "token", "userName", "userPhoto", "key"};

    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils() {
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getShared(String key) {
        return getPreferences().getString(key, "-1");
    }

    public void addShared(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Logout: removes the user's keys, so they read as "-1" again.
     */
    public void clearUserShared() {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
