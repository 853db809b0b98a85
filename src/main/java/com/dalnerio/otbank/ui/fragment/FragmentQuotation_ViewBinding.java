/*
 * Wires `FragmentQuotation`'s layout to its fields and handlers in the Butter Knife style. The
 * constructor looks up each view by id and assigns it to the fragment. It sends changes from the
 * three checkboxes to `onCheckListener` and clicks on the add button to `onClickListener`. It
 * keeps its own references to the views that got listeners so `unbind` can detach them. `unbind`
 * nulls every field it set and may run only once.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class FragmentQuotation_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`; null afterwards marks the binding as cleared.
   */
  private FragmentQuotation target;

  private View viewCkName;
  private View viewCkPrice;
  private View viewCkState;
  private View viewAdd;

  @UiThread
  public FragmentQuotation_ViewBinding(final FragmentQuotation target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails with an error naming the description string if the id is not in
    // `source`, so a layout without this view stops binding here.
    view = Utils.findRequiredView(source, R.id.fg_quo_ck_name, "field 'ckName' and method 'onCheckListener'");
    // `castView` checks that the found view is a `CheckBox` before the field is assigned.
    target.ckName = Utils.castView(view, R.id.fg_quo_ck_name, "field 'ckName'", CheckBox.class);
    viewCkName = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // All three checkboxes share one handler, which tells them apart by `button.getId()`.
          target.onCheckListener(p0, p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.fg_quo_ck_price, "field 'ckPrice' and method 'onCheckListener'");
    target.ckPrice = Utils.castView(view, R.id.fg_quo_ck_price, "field 'ckPrice'", CheckBox.class);
    viewCkPrice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckListener(p0, p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.fg_quo_ck_state, "field 'ckState' and method 'onCheckListener'");
    target.ckState = Utils.castView(view, R.id.fg_quo_ck_state, "field 'ckState'", CheckBox.class);
    viewCkState = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckListener(p0, p1);
        }
      });
    // These views get no listener, so a combined lookup and cast is enough and no extra reference
    // is kept for `unbind`.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_quo_sw, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_quo_rv, "field 'recyclerView'", RecyclerView.class);
    target.quotationEthLable = Utils.findRequiredViewAsType(source, R.id.quotation_eth_lable, "field 'quotationEthLable'", TextView.class);
    target.quotationEthState = Utils.findRequiredViewAsType(source, R.id.quotation_eth_state, "field 'quotationEthState'", ImageView.class);
    target.ethQuetation = Utils.findRequiredViewAsType(source, R.id.eth_quotation, "field 'ethQuetation'", TextView.class);
    target.quotationName = Utils.findRequiredViewAsType(source, R.id.quotation_yitaifang_lable, "field 'quotationName'", TextView.class);
    target.quetationCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'quetationCount'", TextView.class);
    // The add button is not stored in the fragment; only the click handler needs it.
    view = Utils.findRequiredView(source, R.id.fg_quo_add, "method 'onClickListener'");
    viewAdd = view;
    // `DebouncingOnClickListener` drops further clicks that arrive before the previous click has
    // been released on the main thread, so a double tap calls `onClickListener` once.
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
    FragmentQuotation target = this.target;
    // A null target means `unbind` already ran, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references after its view is gone.
    target.ckName = null;
    target.ckPrice = null;
    target.ckState = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.quotationEthLable = null;
    target.quotationEthState = null;
    target.ethQuetation = null;
    target.quotationName = null;
    target.quetationCount = null;

    ((CompoundButton) viewCkName).setOnCheckedChangeListener(null);
    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    viewCkName = null;
    ((CompoundButton) viewCkPrice).setOnCheckedChangeListener(null);
    viewCkPrice = null;
    ((CompoundButton) viewCkState).setOnCheckedChangeListener(null);
    viewCkState = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
