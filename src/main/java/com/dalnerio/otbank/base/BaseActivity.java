package com.dalnerio.otbank.base;

import android.support.v7.app.AppCompatActivity;

import com.dalnerio.otbank.utils.ToastUtils;

/**
 * Root of every screen (through MyBaseActivity).
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String content) {
        ToastUtils.show(content);
    }
}
