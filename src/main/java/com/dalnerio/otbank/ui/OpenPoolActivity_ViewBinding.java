/*
 * Attaches OpenPoolActivity's six view fields and its onClick handler to views in the layout, and
 * undoes that in unbind. Each lookup uses ButterKnife's Utils helpers, which fail when an id is
 * missing or has the wrong type; the quoted string names the field or method in that error.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class OpenPoolActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private OpenPoolActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231315;

  private View view2131231316;

  private View view2131231308;

  @UiThread
  public OpenPoolActivity_ViewBinding(OpenPoolActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPoolActivity_ViewBinding(final OpenPoolActivity target, View source) {
    this.target = target;

    View view;
    target.total = Utils.findRequiredViewAsType(source, R.id.open_pool_total, "field 'total'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pool_sw, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.pool_tv_layout, "field 'noData'", LinearLayout.class);
    target.lastSale = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'lastSale'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.pool_lv, "field 'listView'", ListView.class);
    target.pool_coin_name = Utils.findRequiredViewAsType(source, R.id.pool_coin_name, "field 'pool_coin_name'", TextView.class);
    // All three ids route to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.open_pool, "method 'onClick'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_pool_start, "method 'onClick'");
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_pool_stop, "method 'onClick'");
    view2131231316 = view;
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
    OpenPoolActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object lives on.
    target.total = null;
    target.refreshLayout = null;
    target.noData = null;
    target.lastSale = null;
    target.listView = null;
    target.pool_coin_name = null;

    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
  }
}
