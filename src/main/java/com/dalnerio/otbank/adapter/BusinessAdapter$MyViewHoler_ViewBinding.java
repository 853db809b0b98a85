/*
 * Connects each field of a BusinessAdapter.MyViewHoler to its child view in an item_business row,
 * and later clears those fields again. The constructor looks up eight views by id inside the given
 * source view, checks each against the expected widget type and stores it on the target. unbind
 * nulls the same eight fields and the stored target, so one instance serves one holder and can be
 * unbound once.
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
import com.dalnerio.otbank.weight.StarBar;

public class BusinessAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private BusinessAdapter.MyViewHoler target;

  @UiThread
  public BusinessAdapter$MyViewHoler_ViewBinding(BusinessAdapter.MyViewHoler target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the named type; the
    // quoted field name appears in that error message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_business_cl, "field 'item'", ConstraintLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_business_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_business_name, "field 'name'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.item_business_grade, "field 'grade'", StarBar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_business_status, "field 'status'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_business_money, "field 'money'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_business_date, "field 'date'", TextView.class);
    target.totalPerformance = Utils.findRequiredViewAsType(source, R.id.item_business_totalperformance, "field 'totalPerformance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAdapter.MyViewHoler target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.img = null;
    target.name = null;
    target.grade = null;
    target.status = null;
    target.money = null;
    target.date = null;
    target.totalPerformance = null;
  }
}
