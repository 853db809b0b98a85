/*
 * Wires the submit button of MemoryWordsActivity2 to its onClick through a ButterKnife debouncing
 * listener, and detaches it again in unbind.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class MemoryWordsActivity2_ViewBinding implements Unbinder {
  private MemoryWordsActivity2 target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131231271;

  @UiThread
  public MemoryWordsActivity2_ViewBinding(MemoryWordsActivity2 target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryWordsActivity2_ViewBinding(final MemoryWordsActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.memory_words_submit, "method 'onClick'");
    view2131231271 = view;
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

    view2131231271.setOnClickListener(null);
    view2131231271 = null;
  }
}
