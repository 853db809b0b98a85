/*
 * Wires `FragmentRegister`'s layout to its fields in the Butter Knife style. The constructor finds
 * the seven inputs and the checkbox by id and type. It also binds the agreement link and the
 * submit button, and sends their clicks through a debouncing listener to the shared `onClick`. It
 * keeps those two views so `unbind` can remove their listeners. `unbind` nulls every field and
 * throws if called a second time.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class FragmentRegister_ViewBinding implements Unbinder {
  private FragmentRegister target;

  private View viewAgree;
  private View viewSubmit;

  @UiThread
  public FragmentRegister_ViewBinding(final FragmentRegister target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.fg_register_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.fg_register_pwd, "field 'password'", EditText.class);
    target.rePassword = Utils.findRequiredViewAsType(source, R.id.fg_register_repwd, "field 'rePassword'", EditText.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.fg_register_paypwd, "field 'payPassword'", EditText.class);
    target.rePaypassword = Utils.findRequiredViewAsType(source, R.id.fg_register_repaypwd, "field 'rePaypassword'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.fg_register_code, "field 'code'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.fg_register_cb, "field 'checkBox'", CheckBox.class);
    // The agreement view is both a field and a click target, so it is found once, cast, and kept
    // for `unbind`.
    view = Utils.findRequiredView(source, R.id.fg_register_agree, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.fg_register_agree, "field 'agreement'", TextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_register_submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.fg_register_submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // Both click targets call the same `onClick`, which dispatches on the view id.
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
    FragmentRegister target = this.target;
    // A cleared target means `unbind` already ran, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.rePassword = null;
    target.payPassword = null;
    target.rePaypassword = null;
    target.code = null;
    target.checkBox = null;
    target.agreement = null;
    target.submit = null;

    // Detaching the listeners keeps these views from calling `onClick` on a fragment whose fields
    // are now null.
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
