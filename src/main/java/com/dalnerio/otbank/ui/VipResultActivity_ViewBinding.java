/*
 * Binds VipResultActivity by attaching a DebouncingOnClickListener to the vip_result_complete
 * view, which calls the activity's onClick. The debouncing listener drops rapid repeat taps, so
 * finish is not triggered several times in a row. The view is kept so unbind can remove the
 * listener.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class VipResultActivity_ViewBinding implements Unbinder {
  private VipResultActivity target;

  private View vipResultCompleteView;

  @UiThread
  public VipResultActivity_ViewBinding(VipResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipResultActivity_ViewBinding(final VipResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vip_result_complete, "method 'onClick'");
    vipResultCompleteView = view;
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
    // unbind checks the target field directly and then nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vipResultCompleteView.setOnClickListener(null);
    vipResultCompleteView = null;
  }
}
