/*
 * Binds the six view fields of a transaction row holder from its row view and clears them again in
 * unbind. ButterKnife.bind in the holder's constructor creates this binding.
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

public class TranslationAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private TranslationAdapter.MyViewHoler target;

  @UiThread
  public TranslationAdapter$MyViewHoler_ViewBinding(TranslationAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or its view has another type, and the
    // message names the field.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_tran_record_rl, "field 'item'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_tran_record_name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_tran_record_money, "field 'money'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_tran_record_date, "field 'date'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_tran_record_img, "field 'img'", ImageView.class);
    target.tranDes = Utils.findRequiredViewAsType(source, R.id.tran_des, "field 'tranDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslationAdapter.MyViewHoler target = this.target;
    // A second unbind throws, because clearing target on the first call makes this instance
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.item = null;
    target.name = null;
    target.money = null;
    target.date = null;
    target.img = null;
    target.tranDes = null;
  }
}
