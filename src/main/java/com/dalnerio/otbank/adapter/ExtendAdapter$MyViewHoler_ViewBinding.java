/*
 * Connects one ExtendAdapter row view to its holder. The constructor looks up each required child
 * by id and writes it into the matching holder field, and unbind later sets those fields back to
 * null. The constructor must run before unbind, and unbind works once only: a second call finds no
 * target and throws.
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

public class ExtendAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private ExtendAdapter.MyViewHoler target;

  @UiThread
  public ExtendAdapter$MyViewHoler_ViewBinding(ExtendAdapter.MyViewHoler target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field if the id is absent from the
    // row or the view there is not of the given class.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_extend_record_rl, "field 'item'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_extend_record_name, "field 'name'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.item_extend_record_name2, "field 'name2'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_extend_record_money, "field 'money'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_extend_record_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendAdapter.MyViewHoler target = this.target;
    // Copying the target to a local and nulling this.target before clearing the holder's fields
    // makes any repeat call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.name = null;
    target.name2 = null;
    target.money = null;
    target.date = null;
  }
}
