/*
 * Connects a VipActivity to its layout. The constructor looks up eight required views by id,
 * either from a given root view or from the window's decor view, and stores each into the matching
 * field. unbind nulls those same fields and the target reference. No listeners are attached here,
 * because VipActivity registers its own click handlers in initView.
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

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.apply = Utils.findRequiredViewAsType(source, R.id.vip_apply, "field 'apply'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.vip_rule, "field 'rule'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.vip_apply_btn, "field 'button'", TextView.class);
    target.vip5000 = Utils.findRequiredViewAsType(source, R.id.vip_5000, "field 'vip5000'", TextView.class);
    target.vip1000 = Utils.findRequiredViewAsType(source, R.id.vip_1000, "field 'vip1000'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.vip_back_btn, "field 'backBtn'", ImageView.class);
    target.vipBalanceLable = Utils.findRequiredViewAsType(source, R.id.vip_eoc_ye_lable, "field 'vipBalanceLable'", TextView.class);
    target.vipBalance = Utils.findRequiredViewAsType(source, R.id.vip_eoc_ye, "field 'vipBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply = null;
    target.rule = null;
    target.button = null;
    target.vip5000 = null;
    target.vip1000 = null;
    target.backBtn = null;
    target.vipBalanceLable = null;
    target.vipBalance = null;
  }
}
