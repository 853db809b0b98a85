/*
 * Binds MemoryWordsActivity's words TextView and routes clicks on its next button to onClick
 * through a debouncing listener; unbind clears the field and the listener.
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

public class MemoryWordsActivity_ViewBinding implements Unbinder {
  private MemoryWordsActivity target;

  private View view2131231270;

  @UiThread
  public MemoryWordsActivity_ViewBinding(MemoryWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryWordsActivity_ViewBinding(final MemoryWordsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or not a TextView, so the layout must contain memory_words.
    target.words = Utils.findRequiredViewAsType(source, R.id.memory_words, "field 'words'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memory_words_next, "method 'onClick'");
    view2131231270 = view;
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
    // A local copy is needed because this.target is cleared before the activity's field is reset.
    MemoryWordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.words = null;

    // Removing the listener stops clicks from reaching the unbound activity.
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
