/*
 * Binds the registration form's three inputs and next button to RegistStepOneActivity's fields.
 * Clicks on the next, return and back buttons go to its single onClick, which tells them apart by
 * id. unbind clears the four fields and the three listeners, and throws if called a second time.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class RegistStepOneActivity_ViewBinding implements Unbinder {
  private RegistStepOneActivity target;

  /**
   * One field per clicked button lets unbind remove each listener, including buttons the activity
   * keeps no field for.
   */
  private View view2131231465;

  private View view2131231466;

  private View view2131231457;

  @UiThread
  public RegistStepOneActivity_ViewBinding(RegistStepOneActivity target) {
    // With no root given, the decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistStepOneActivity_ViewBinding(final RegistStepOneActivity target, View source) {
    this.target = target;

    View view;
    // The next button is both a field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.regist_nextstep, "field 'registNextStep' and method 'onClick'");
    target.registNextStep = Utils.castView(view, R.id.regist_nextstep, "field 'registNextStep'", Button.class);
    view2131231465 = view;
    // Debouncing ignores repeat clicks in quick succession, so a double tap on next starts step
    // two only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.regist_email, "field 'email'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.regist_login_pwd, "field 'loginPwd'", EditText.class);
    target.enterPwd = Utils.findRequiredViewAsType(source, R.id.regist_enter_login_pwd, "field 'enterPwd'", EditText.class);
    // The return and back buttons have no activity fields; they are looked up only to attach the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.regist_return_btn, "method 'onClick'");
    view2131231466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_back_btn, "method 'onClick'");
    view2131231457 = view;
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
    RegistStepOneActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registNextStep = null;
    target.email = null;
    target.loginPwd = null;
    target.enterPwd = null;

    // Detaching each listener drops that anonymous listener's captured reference to the activity.
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
  }
}
