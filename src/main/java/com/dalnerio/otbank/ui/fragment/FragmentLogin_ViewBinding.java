/*
 * Binds FragmentLogin's phone, password and error fields and routes clicks on the submit and
 * forget views to its onClick. The two clickable views are kept in fields so unbind can remove
 * their listeners as well as null the fragment's fields. unbind may run only once per binder.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  /**
   * Holds the view found for R.id.fg_register_submit so unbind can clear its listener.
   */
  private View view2131231032;

  /**
   * Holds the view found for R.id.fg_login_forget, kept for the same reason.
   */
  private View view2131230997;

  @UiThread
  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.fg_register_code, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.fg_register_email, "field 'password'", EditText.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.fg_login_error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_register_submit, "method 'onClick'");
    view2131231032 = view;
    // ButterKnife's DebouncingOnClickListener filters repeated clicks before they reach onClick,
    // in addition to the isClickAllowed check there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both views call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fg_login_forget, "method 'onClick'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.error = null;

    // Removing the listeners drops their references to the fragment, so these views no longer call
    // onClick after unbind.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
