package com.dalnerio.otbank.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalnerio.otbank.MyApplication;

/**
 * Short toasts on the application context. They can be shown from any thread: off the main
 * thread the toast is posted to the main looper.
 */
public class ToastUtils {

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the number itself: the callers pass plain numbers (0, 333), not string resource ids.
     */
    public static void show(int value) {
        show(String.valueOf(value));
    }
}
