/*
 * Connects one FragmentQuoAdapter row view to its holder. The constructor looks up the coin image,
 * name, price, state text and row layout by id and stores them in the holder. unbind sets them to
 * null again. unbind must follow the constructor and can run only once; a second call throws
 * because the target has already been cleared.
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

public class FragmentQuoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FragmentQuoAdapter.MyViewHolder target;

  @UiThread
  public FragmentQuoAdapter$MyViewHolder_ViewBinding(FragmentQuoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of a different type makes this call throw an exception naming the
    // quoted field.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_quo_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_quo_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_quo_price, "field 'price'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.item_quo_state, "field 'state'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.quetation_item_layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentQuoAdapter.MyViewHolder target = this.target;
    // this.target is nulled before the fields are cleared so that a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.price = null;
    target.state = null;
    target.layout = null;
  }
}
