/*
 * Base screen that inflates the subclass's layout, binds its views and then calls initView, so
 * initView can use bound fields. It keeps the resumed screen in the static activity field and
 * applies the stored language before the context is used. It also hides the keyboard on touches
 * while a view has focus, and dismisses the shared dialog on pause.
 */
package com.dalnerio.otbank.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.LanguageUtil;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

public abstract class MyBaseActivity extends BaseActivity {

    private Unbinder unbinder;
    public static MyBaseActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        activity = this;
        // Binding must come before initView, and the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MyBaseActivity.this.getCurrentFocus() != null) {
            InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With a focused view, the touch is consumed by hiding the keyboard and never reaches
            // the superclass.
            return methodManager.hideSoftInputFromWindow(MyBaseActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    protected String getSPInfo(String key) {
        return SharedPreferencesUtils.getInstance().getShared(key);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, SharedPreferencesUtils.getInstance().getShared("language")));
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onResume() {
        super.onResume();
        // The screen on top receives the replies; a closing screen hands it back here.
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if no other screen has taken it since, so closing an older
        // screen leaves the current one recorded.
        if (activity == this) {
            activity = null;
        }
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomDialog.getInstance(this).destoryDialog();
    }
}
