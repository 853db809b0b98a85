package com.dalnerio.otbank.callback;

/**
 * What the login and register pages hand to their host activity.
 */
public interface LogAndRegCallback {

    void onLoginCallBack(String id, String shareName, String token);

    void onRegisterCallBack();
}
