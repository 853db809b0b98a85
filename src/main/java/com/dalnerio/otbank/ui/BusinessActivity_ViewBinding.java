/*
 * Looks up the partner screen's four views under a root view and assigns them to the activity's
 * fields; unbind clears them again and may run only once. No listeners are set here, so unbind has
 * nothing to detach.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // When only the activity is passed, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // another type, so the activity never gets a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.business_sw, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.business_rv, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.business_nodata, "field 'noData'", LinearLayout.class);
    target.totalOpening = Utils.findRequiredViewAsType(source, R.id.business_totalopening, "field 'totalOpening'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noData = null;
    target.totalOpening = null;
  }
}
