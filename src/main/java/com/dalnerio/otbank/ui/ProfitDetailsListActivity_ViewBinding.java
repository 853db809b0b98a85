/*
 * Binds ProfitDetailsListActivity's list view from help_center_lv under a root view, by default
 * the window's decor view. The lookup is required, so a missing id or a view of the wrong type
 * fails in the constructor. unbind clears the field and the target once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ProfitDetailsListActivity_ViewBinding implements Unbinder {
  private ProfitDetailsListActivity target;

  @UiThread
  public ProfitDetailsListActivity_ViewBinding(ProfitDetailsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitDetailsListActivity_ViewBinding(ProfitDetailsListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.help_center_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDetailsListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
