/*
 * Fills FragmentBank's eight view fields from the fragment's root view and nulls them all on
 * unbind. Each lookup passes a description naming the field, which ButterKnife uses in its
 * exception message when the view is missing or of the wrong type. After unbind, the fragment must
 * not use these fields until it is bound again. A second unbind on the same binder throws.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class FragmentBank_ViewBinding implements Unbinder {
  private FragmentBank target;

  @UiThread
  public FragmentBank_ViewBinding(FragmentBank target, View source) {
    this.target = target;

    target.menu = Utils.findRequiredViewAsType(source, R.id.fg_bank_menu, "field 'menu'", ImageView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.fg_bank_record, "field 'record'", ConstraintLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.fg_bank_total, "field 'total'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.fg_bank_rec_state, "field 'state'", TextView.class);
    target.cName = Utils.findRequiredViewAsType(source, R.id.fg_bank_rec_res, "field 'cName'", TextView.class);
    // img uses an id with the item_fg_main prefix, but it is looked up under the fragment's own
    // view, so that id must be present in the fragment's view hierarchy.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_fg_main_img, "field 'img'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.fg_bank_rec_time, "field 'time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_bank_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the null check above
    // instead of nulling the fields twice.
    this.target = null;

    target.menu = null;
    target.record = null;
    target.total = null;
    target.state = null;
    target.cName = null;
    target.img = null;
    target.time = null;
    target.recyclerView = null;
  }
}
