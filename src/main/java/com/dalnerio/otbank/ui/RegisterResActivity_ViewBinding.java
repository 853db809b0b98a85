/*
 * Binds RegisterResActivity's root layout, user name and key views and routes clicks on its two
 * buttons to target.onClick through debouncing listeners. It keeps those button views so unbind
 * can detach them. unbind nulls the fields and listeners and throws if called a second time.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class RegisterResActivity_ViewBinding implements Unbinder {
  private RegisterResActivity target;

  private View view2131231471;

  private View view2131231472;

  /**
   * Looks views up in the activity's decor view, so the layout must already be set.
   */
  @UiThread
  public RegisterResActivity_ViewBinding(RegisterResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterResActivity_ViewBinding(final RegisterResActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.res_root, "field 'root'", ConstraintLayout.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.register_res_uname, "field 'uname'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.register_res_key, "field 'key'", TextView.class);
    // The buttons have no field in the activity, so they are found only as Views and kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.register_res_btn1, "method 'onClick'");
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_res_btn2, "method 'onClick'");
    view2131231472 = view;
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
    RegisterResActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.uname = null;
    target.key = null;

    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
  }
}
