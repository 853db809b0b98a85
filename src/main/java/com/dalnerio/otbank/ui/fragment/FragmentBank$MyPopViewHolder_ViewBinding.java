/*
 * Looks up the four TextViews of FragmentBank's popup holder in a given view and stores them in
 * the holder's fields. unbind nulls those fields and the stored target, after which a second
 * unbind throws IllegalStateException.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class FragmentBank$MyPopViewHolder_ViewBinding implements Unbinder {
  private FragmentBank.MyPopViewHolder target;

  @UiThread
  public FragmentBank$MyPopViewHolder_ViewBinding(FragmentBank.MyPopViewHolder target,
      View source) {
    this.target = target;

    // source is the view passed to the holder, so these pop_bank ids must exist under that view,
    // not under the fragment's layout.
    target.receive = Utils.findRequiredViewAsType(source, R.id.pop_bank_receive, "field 'receive'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pop_bank_pay, "field 'pay'", TextView.class);
    target.exchange = Utils.findRequiredViewAsType(source, R.id.pop_bank_exchange, "field 'exchange'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.pop_bank_record, "field 'record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBank.MyPopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receive = null;
    target.pay = null;
    target.exchange = null;
    target.record = null;
  }
}
