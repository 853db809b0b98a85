/*
 * Binds IntroduceActivity's ib_start Button and next TextView by id and routes clicks on both to
 * the activity's single onClick. That method must tell the two apart by the view it receives. The
 * bound views are kept here so unbind can detach their listeners. Clicks pass through
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  private View ibStartView;
  private View nextView;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.guide_ib_start, "field 'ib_start' and method 'onClick'");
    target.ib_start = Utils.castView(view, R.id.guide_ib_start, "field 'ib_start'", Button.class);
    // Kept so unbind can remove the listener from this view.
    ibStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same steps as the start button, with the view cast to a TextView.
    view = Utils.findRequiredView(source, R.id.guide_ib_next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.guide_ib_next, "field 'next'", TextView.class);
    nextView = view;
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
    IntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_start = null;
    target.next = null;

    // Removing the listeners also drops their hold on target, since each anonymous listener
    // captures it.
    ibStartView.setOnClickListener(null);
    ibStartView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
