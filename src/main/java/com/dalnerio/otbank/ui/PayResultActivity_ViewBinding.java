/*
 * Binds PayResultActivity's address and amount text views under a root view, and sends taps on the
 * complete button to onClick through a debouncing listener. The button itself is not stored on the
 * activity. Only view2131231356 keeps it, so unbind can remove the listener. Each lookup is
 * required, so a missing id fails in the constructor.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view2131231356;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.pay_result_address, "field 'address'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.pay_result_num, "field 'number'", TextView.class);
    // The quoted text names only the method, because the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.pay_result_complete, "method 'onClick'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.number = null;

    view2131231356.setOnClickListener(null);
    view2131231356 = null;
  }
}
