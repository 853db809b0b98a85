/*
 * Connects MainActivity to its layout. The constructor stores the fragment container and the four
 * tab icons in the activity's fields and gives each icon a click listener that forwards to
 * bottomOnClick. The icons are also kept here so unbind can remove those listeners before clearing
 * the activity's fields; a second unbind throws.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MainActivity target;

  /**
   * Tab icons kept only to detach their listeners in unbind.
   */
  private View view2131231258;
  private View view2131231259;
  private View view2131231260;
  private View view2131231261;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The container gets no listener; findRequiredViewAsType throws if it is missing or not a
    // FrameLayout, so a layout change to this id fails at bind time.
    target.contaion = Utils.findRequiredViewAsType(source, R.id.main_contaion, "field 'contaion'", FrameLayout.class);
    // Each tab id must exist and be an ImageView, or binding fails with the text given here in the
    // exception.
    view = Utils.findRequiredView(source, R.id.main_img1, "field 'main' and method 'bottomOnClick'");
    target.main = Utils.castView(view, R.id.main_img1, "field 'main'", ImageView.class);
    view2131231258 = view;
    // All four tabs share bottomOnClick, which tells them apart by view id; the debounced listener
    // drops near-simultaneous repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_img2, "field 'quotation' and method 'bottomOnClick'");
    target.quotation = Utils.castView(view, R.id.main_img2, "field 'quotation'", ImageView.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_img3, "field 'bank' and method 'bottomOnClick'");
    target.bank = Utils.castView(view, R.id.main_img3, "field 'bank'", ImageView.class);
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_img4, "field 'ucenter' and method 'bottomOnClick'");
    target.ucenter = Utils.castView(view, R.id.main_img4, "field 'ucenter'", ImageView.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contaion = null;
    target.main = null;
    target.quotation = null;
    target.bank = null;
    target.ucenter = null;

    // Removing the listeners releases the views' references to the activity, which each listener
    // captured as target.
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
  }
}
