/*
 * Wires MnemonicNextActivity's confirm button to onClick through a ButterKnife debouncing listener
 * and detaches it in unbind.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class MnemonicNextActivity_ViewBinding implements Unbinder {
  private MnemonicNextActivity target;

  /**
   * Held so unbind can remove the listener.
   */
  private View view2131231280;

  @UiThread
  public MnemonicNextActivity_ViewBinding(MnemonicNextActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MnemonicNextActivity_ViewBinding(final MnemonicNextActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no mnemonic_btn view.
    view = Utils.findRequiredView(source, R.id.mnemonic_btn, "method 'onClick'");
    view2131231280 = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
