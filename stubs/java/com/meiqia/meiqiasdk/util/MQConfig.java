// Stand-in for the setup entry point of the Meiqia customer-chat SDK (com.meiqia), which no
// package registry serves. There is no chat service here: init accepts only the app key named by
// the System property "otbank.chat.key" (unset by default, so every key is refused).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    private static final String KEY_PROPERTY = "otbank.chat.key";
    private static final int ERROR_CODE_APP_KEY = 401;

    /**
     * Calls back at once on the calling thread: onSuccess(appKey) when appKey equals the configured
     * key, otherwise onFailure(ERROR_CODE_APP_KEY, message).
     */
    public static void init(Context context, String appKey, OnInitCallback onInitCallback) {
        String acceptedKey = System.getProperty(KEY_PROPERTY);
        if (!TextUtils.isEmpty(acceptedKey) && acceptedKey.equals(appKey)) {
            onInitCallback.onSuccess(appKey);
        } else {
            onInitCallback.onFailure(ERROR_CODE_APP_KEY, "app key not accepted");
        }
    }
}
