/*
 * Links five widgets of an item_coin_details row, including the icon ImageView, to a
 * CoinDetailsAdapter.MyViewHoler, and then releases them. The constructor resolves each id in
 * source with a required, type-checked lookup that fails on a missing or wrong view; unbind clears
 * the target and the same five fields.
 */
package com.dalnerio.otbank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class CoinDetailsAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private CoinDetailsAdapter.MyViewHoler target;

  @UiThread
  public CoinDetailsAdapter$MyViewHoler_ViewBinding(CoinDetailsAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_coin_details_rl, "field 'item'", ConstraintLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_coin_details_address, "field 'address'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_coin_details_money, "field 'money'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_coin_details_date, "field 'date'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_coin_details_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailsAdapter.MyViewHoler target = this.target;
    // Guards against a repeated unbind: after the first call target is null, so this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.address = null;
    target.money = null;
    target.date = null;
    target.img = null;
  }
}
