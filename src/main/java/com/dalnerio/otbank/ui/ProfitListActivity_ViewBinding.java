/*
 * Links ProfitListActivity's annotated fields and back-button handler to views in its layout, and
 * undoes that link on unbind. The constructor finds each id under a root view and assigns it to
 * the matching activity field. It also wires the back button's click to onClickListener. unbind
 * may run only once. It clears every field and the listener, so neither the views nor the activity
 * stay reachable through each other.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ProfitListActivity_ViewBinding implements Unbinder {
  private ProfitListActivity target;

  /**
   * Held so unbind can remove the click listener from the back button.
   */
  private View view2131231414;

  @UiThread
  public ProfitListActivity_ViewBinding(ProfitListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitListActivity_ViewBinding(final ProfitListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view has a different type.
    target.allEarns = Utils.findRequiredViewAsType(source, R.id.profit_list_allearns, "field 'allEarns'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.profit_list_price, "field 'price'", TextView.class);
    target.numValue = Utils.findRequiredViewAsType(source, R.id.profit_list_numvalue, "field 'numValue'", TextView.class);
    target.numAllValue = Utils.findRequiredViewAsType(source, R.id.profit_list_numallvalue, "field 'numAllValue'", TextView.class);
    target.earns = Utils.findRequiredViewAsType(source, R.id.profit_list_earns, "field 'earns'", TextView.class);
    target.starEarns = Utils.findRequiredViewAsType(source, R.id.profit_list_starearns, "field 'starEarns'", TextView.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.profit_list_recommend, "field 'recommend'", TextView.class);
    target.backFee = Utils.findRequiredViewAsType(source, R.id.profit_list_backfee, "field 'backFee'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.profit_vip, "field 'vipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profitlist_back_btn, "method 'onClickListener'");
    view2131231414 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allEarns = null;
    target.price = null;
    target.numValue = null;
    target.numAllValue = null;
    target.earns = null;
    target.starEarns = null;
    target.recommend = null;
    target.backFee = null;
    target.vipImg = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
