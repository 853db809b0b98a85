/*
 * Connects WelcomeActivity's logo and version fields to views in its layout and clears them again
 * on unbind. The one-argument constructor looks the views up under the activity window's decor
 * view.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, so a layout mismatch fails here rather than later.
    target.logo = Utils.findRequiredViewAsType(source, R.id.wel_anim_img, "field 'logo'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.wel_version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind on the same binder reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.version = null;
  }
}
