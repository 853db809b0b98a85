/*
 * Binds PoolHistoryActivity's refresh layout, no-data label and list view under a root view. The
 * one-argument constructor uses the window's decor view as that root. There are no click bindings,
 * so unbind only clears the three fields. Each lookup is required, so a missing id or a view of
 * the wrong type fails inside the constructor.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class PoolHistoryActivity_ViewBinding implements Unbinder {
  private PoolHistoryActivity target;

  @UiThread
  public PoolHistoryActivity_ViewBinding(PoolHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoolHistoryActivity_ViewBinding(PoolHistoryActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pool_history_sw, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.pool_history_tv, "field 'noData'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.pool_history_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoolHistoryActivity target = this.target;
    // Single-use: target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.noData = null;
    target.listView = null;
  }
}
