/*
 * Butter Knife binding for ExtendActivity: the QR image, the invite-code text and the link text
 * are each found by ID and cast into their fields. Each of the three also gets a debouncing click
 * listener that calls onClick, so all three are both bound fields and click targets. unbind clears
 * the fields, removes the listeners, and throws if the bindings were already cleared.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ExtendActivity_ViewBinding implements Unbinder {
  private ExtendActivity target;

  /**
   * Each of these three fields keeps one clicked view so unbind can detach its listener.
   */
  private View view2131230981;

  private View view2131230979;

  private View view2131230982;

  @UiThread
  public ExtendActivity_ViewBinding(ExtendActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendActivity_ViewBinding(final ExtendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the ID is missing from the layout, and castView checks that the
    // view has the field's type.
    view = Utils.findRequiredView(source, R.id.extend_img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.extend_img, "field 'img'", ImageView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extend_code, "field 'codeTv' and method 'onClick'");
    target.codeTv = Utils.castView(view, R.id.extend_code, "field 'codeTv'", TextView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extend_link, "field 'link' and method 'onClick'");
    target.link = Utils.castView(view, R.id.extend_link, "field 'link'", TextView.class);
    view2131230982 = view;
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
    ExtendActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.codeTv = null;
    target.link = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
  }
}
