/*
 * Attaches the four widgets of an item_candy row to a CandyAdapter.MyViewHoler and detaches them
 * again. The constructor finds each view by id in source and checks its type, failing if one is
 * absent or mismatched; unbind nulls all four fields and the stored target.
 */
package com.dalnerio.otbank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class CandyAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private CandyAdapter.MyViewHoler target;

  @UiThread
  public CandyAdapter$MyViewHoler_ViewBinding(CandyAdapter.MyViewHoler target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_candy_rl, "field 'item'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_candy_name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_candy_money, "field 'money'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_candy_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CandyAdapter.MyViewHoler target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.name = null;
    target.money = null;
    target.date = null;
  }
}
