/*
 * Connects one FragmentMainAdapter row view to its holder. The constructor finds the image, the
 * three text views and the container by id and stores them in the holder, and unbind clears them
 * again. Calls must come in that order, and unbind throws if it is called a second time, because
 * the target reference is already gone.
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

public class FragmentMainAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FragmentMainAdapter.MyViewHolder target;

  @UiThread
  public FragmentMainAdapter$MyViewHolder_ViewBinding(FragmentMainAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_fg_mian_img, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_fg_main_name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_fg_main_num, "field 'number'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.item_fg_main_money, "field 'money'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.item_fg_main_cl, "field 'cl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMainAdapter.MyViewHolder target = this.target;
    // Nulling this.target before the fields are cleared is what makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.number = null;
    target.money = null;
    target.cl = null;
  }
}
