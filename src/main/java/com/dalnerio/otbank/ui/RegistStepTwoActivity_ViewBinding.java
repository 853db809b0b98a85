/*
 * Wires RegistStepTwoActivity's views and clicks: the constructor finds each required view in the
 * source tree, fills the annotated fields and routes clicks on the four buttons to target.onClick
 * through debouncing listeners. Each clicked view is kept in a field so unbind can detach its
 * listener later. unbind clears the fields and listeners and can run only once; a second call
 * throws.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class RegistStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated unbind.
   */
  private RegistStepTwoActivity target;

  private View view2131231458;

  private View view2131231466;

  private View view2131231457;

  private View view2131231468;

  /**
   * Looks ids up in the window's decor view, so it must run after the layout has been set or the
   * required-view lookups fail.
   */
  @UiThread
  public RegistStepTwoActivity_ViewBinding(RegistStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistStepTwoActivity_ViewBinding(final RegistStepTwoActivity target, View source) {
    this.target = target;

    View view;
    target.transactionPwd = Utils.findRequiredViewAsType(source, R.id.regist_transaction_pwd, "field 'transactionPwd'", EditText.class);
    target.enterTransactionPwd = Utils.findRequiredViewAsType(source, R.id.regist_enter_transaction_pwd, "field 'enterTransactionPwd'", EditText.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.regist_invite_code, "field 'inviteCode'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.regist_service_clause_checkbox, "field 'checkBox'", CheckBox.class);
    // regist_btn is both a field and a click source, so it is found once as a plain View, cast to
    // Button for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'onClick'");
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", Button.class);
    view2131231458 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so rapid
    // repeated taps in that window reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.regist_service_privacy_btn, "method 'onClick'");
    view2131231468 = view;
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
    RegistStepTwoActivity target = this.target;
    // target is cleared before the cleanup, so a second call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionPwd = null;
    target.enterTransactionPwd = null;
    target.inviteCode = null;
    target.checkBox = null;
    target.registBtn = null;

    // Each anonymous listener holds the activity through target, so removing the listeners drops
    // those references.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
  }
}
