/*
 * Butter Knife binding for ForgetPwdActivity: it finds the type label, the private-key field and
 * the two password fields by ID and assigns them to the activity's fields. Clicks on the type
 * label and on the submit button go to onClick through debouncing listeners. unbind clears the
 * fields, removes the listeners, and allows only one call.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Both view fields are kept only so unbind can detach the click listeners.
   */
  private View view2131231077;

  private View view2131231076;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The type label is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.forget_pwd_type, "field 'pwdType' and method 'onClick'");
    target.pwdType = Utils.castView(view, R.id.forget_pwd_type, "field 'pwdType'", TextView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three input fields are bound without listeners; doSubmit reads their text.
    target.key = Utils.findRequiredViewAsType(source, R.id.forget_key, "field 'key'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_new, "field 'newPwd'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.forget_pwd_confirm, "field 'confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_sub, "method 'onClick'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call fails because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdType = null;
    target.key = null;
    target.newPwd = null;
    target.confirm = null;

    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
  }
}
