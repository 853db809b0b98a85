/*
 * Binds a TranRecordActivity's tabLayout and viewPager fields to the views with the tran_record
 * ids. The views are taken from the window's decor view unless another root view is given. unbind
 * clears both fields again and throws IllegalStateException on a second call, since the first call
 * nulls target.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class TranRecordActivity_ViewBinding implements Unbinder {
  private TranRecordActivity target;

  @UiThread
  public TranRecordActivity_ViewBinding(TranRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranRecordActivity_ViewBinding(TranRecordActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tran_record_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tran_record_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
