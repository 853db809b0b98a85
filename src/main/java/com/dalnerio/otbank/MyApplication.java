package com.dalnerio.otbank;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that are called without one
 * (SharedPreferencesUtils, ToastUtils, CustomUtils). onCreate runs before any activity's
 * attachBaseContext, which already reads the stored language.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
