/*
 * Finds the candy log screen's four views under a root view and assigns them to the activity's
 * fields; unbind clears them and may run only once. The back button's listener is set by the
 * activity, not here, so unbind leaves listeners alone.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class CandyLogsActivity_ViewBinding implements Unbinder {
  private CandyLogsActivity target;

  @UiThread
  public CandyLogsActivity_ViewBinding(CandyLogsActivity target) {
    // When only the activity is passed, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CandyLogsActivity_ViewBinding(CandyLogsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or of the wrong
    // type, so no field is left null.
    target.noData = Utils.findRequiredViewAsType(source, R.id.candy_nodata, "field 'noData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.candy_sw, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.candy_rv, "field 'recyclerView'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.candy_back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyLogsActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.backBtn = null;
  }
}
