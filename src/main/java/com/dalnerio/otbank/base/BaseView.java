/*
 * Lets callers show messages and loading on a screen and reach its Context.
 */
package com.dalnerio.otbank.base;

import android.content.Context;

public interface BaseView<T> {

    void showToast( String content);
    void showErr(String content);
    void showLoading();
    void hideLoading();
    Context getContext();
}
