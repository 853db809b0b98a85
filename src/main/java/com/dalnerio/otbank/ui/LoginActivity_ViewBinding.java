/*
 * Connects LoginActivity to its layout. The constructor stores the username and password inputs
 * and the error label in the activity's fields. For the login, forgot-password and register
 * buttons it also adds a click listener that forwards to the activity's onClick. Those three
 * buttons are kept in fields so unbind can detach their listeners before clearing the activity's
 * references; calling unbind a second time throws.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check there guards against a repeat call.
     */
    private LoginActivity target;

    /**
     * Button views held only so unbind can remove their listeners.
     */
    private View view2131231250;
    private View view2131231251;
    private View view2131231254;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the full window content by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The inputs need only lookup and a type check; findRequiredViewAsType throws, naming the
        // field, when the id is missing or the view is not an EditText.
        target.loginUserName = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUserName'", EditText.class);
        target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        view2131231250 = view;
        // Debounced listener forwarding to onClick, so near-simultaneous repeat taps on the login
        // button reach it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_pwd_btn, "field 'loginForgetPwdBtn' and method 'onClick'");
        target.loginForgetPwdBtn = Utils.castView(view, R.id.login_forget_pwd_btn, "field 'loginForgetPwdBtn'", TextView.class);
        view2131231251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_regist_btn, "field 'loginRegistBtn' and method 'onClick'");
        target.loginRegistBtn = Utils.castView(view, R.id.login_regist_btn, "field 'loginRegistBtn'", TextView.class);
        view2131231254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The error label has no click handler, so it is not kept for unbind.
        target.error = Utils.findRequiredViewAsType(source, R.id.fg_login_error, "field 'error'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUserName = null;
        target.loginPwd = null;
        target.loginBtn = null;
        target.loginForgetPwdBtn = null;
        target.loginRegistBtn = null;
        target.error = null;

        // Listeners are cleared so the views drop the activity reference each listener captured.
        view2131231250.setOnClickListener(null);
        view2131231250 = null;
        view2131231251.setOnClickListener(null);
        view2131231251 = null;
        view2131231254.setOnClickListener(null);
        view2131231254 = null;
    }
}
