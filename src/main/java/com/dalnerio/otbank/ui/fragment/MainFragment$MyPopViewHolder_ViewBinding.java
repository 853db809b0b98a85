/*
 * Fills the create, imp and record TextViews of a MainFragment.MyPopViewHolder from the popup view
 * passed as source, and clears them in unbind.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class MainFragment$MyPopViewHolder_ViewBinding implements Unbinder {
  private MainFragment.MyPopViewHolder target;

  @UiThread
  public MainFragment$MyPopViewHolder_ViewBinding(MainFragment.MyPopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the popup view lacks the ID or holds something other than a TextView.
    target.create = Utils.findRequiredViewAsType(source, R.id.pop_main_create, "field 'create'", TextView.class);
    target.imp = Utils.findRequiredViewAsType(source, R.id.pop_main_import, "field 'imp'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.pop_main_record, "field 'record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment.MyPopViewHolder target = this.target;
    // Works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create = null;
    target.imp = null;
    target.record = null;
  }
}
