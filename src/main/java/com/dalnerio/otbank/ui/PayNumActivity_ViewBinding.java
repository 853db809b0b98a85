/*
 * Connects PayNumActivity's annotated fields to views found under a root view, and routes taps on
 * the next button to its onClick. The one-argument constructor uses the window's decor view as
 * that root. Each lookup is required, so a missing id or a view of the wrong type fails inside the
 * constructor, and the quoted field description is used in the error. unbind reverses all of it
 * once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class PayNumActivity_ViewBinding implements Unbinder {
  private PayNumActivity target;

  /**
   * Keeps the next button so unbind can remove its click listener after the field on the target
   * has been cleared.
   */
  private View view2131231350;

  @UiThread
  public PayNumActivity_ViewBinding(PayNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayNumActivity_ViewBinding(final PayNumActivity target, View source) {
    this.target = target;

    View view;
    target.cName = Utils.findRequiredViewAsType(source, R.id.pay_num_name, "field 'cName'", TextView.class);
    target.cNum = Utils.findRequiredViewAsType(source, R.id.pay_num_number, "field 'cNum'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.pay_num_money, "field 'money'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.pay_num_remark, "field 'remark'", EditText.class);
    // One lookup serves both the next field and the click binding, so the view is cast separately
    // for the field.
    view = Utils.findRequiredView(source, R.id.pay_num_next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.pay_num_next, "field 'next'", Button.class);
    view2131231350 = view;
    // This sits on top of the isClickAllowed check in onClick. DebouncingOnClickListener ignores
    // further clicks until the current one has been posted back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.gas = Utils.findRequiredViewAsType(source, R.id.pay_num_gas, "field 'gas'", TextView.class);
    target.cny = Utils.findRequiredViewAsType(source, R.id.pay_num_cny, "field 'cny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayNumActivity target = this.target;
    // Unbinding is single-use: target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cName = null;
    target.cNum = null;
    target.money = null;
    target.remark = null;
    target.next = null;
    target.gas = null;
    target.cny = null;

    // The listener is removed so the button no longer calls onClick on an activity whose bindings
    // are cleared.
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
  }
}
