/*
 * Binds ExchangeActivity's eleven view fields by id from the given root. It also wires the submit
 * view, which has no field, to onClick through a DebouncingOnClickListener. That view is kept here
 * only so unbind can detach its listener. unbind nulls the activity's fields and that listener,
 * and throws if called again.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  private View view2131230955;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.coinOne = Utils.findRequiredViewAsType(source, R.id.exchange_coin1, "field 'coinOne'", TextView.class);
    target.coinTwo = Utils.findRequiredViewAsType(source, R.id.exchange_coin2, "field 'coinTwo'", TextView.class);
    target.coinEtOne = Utils.findRequiredViewAsType(source, R.id.exchange_coin1_et, "field 'coinEtOne'", TextView.class);
    target.coinEtTwo = Utils.findRequiredViewAsType(source, R.id.exchange_coin2_et, "field 'coinEtTwo'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.exchange_charge, "field 'charge'", TextView.class);
    target.coinTvOne = Utils.findRequiredViewAsType(source, R.id.exchange_coin1_tv, "field 'coinTvOne'", TextView.class);
    target.coinTvTwo = Utils.findRequiredViewAsType(source, R.id.exchange_coin2_tv, "field 'coinTvTwo'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.exchange_total_num, "field 'totalNum'", TextView.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", TextView.class);
    // numEt and password must be EditText views in the layout; findRequiredViewAsType throws if
    // the view found has another type.
    target.numEt = Utils.findRequiredViewAsType(source, R.id.exchange_num_et, "field 'numEt'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.exchange_password, "field 'password'", EditText.class);
    // The description names only the method because no field holds this view.
    view = Utils.findRequiredView(source, R.id.exchange_submit, "method 'onClick'");
    // Stored only so unbind can clear the listener.
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinOne = null;
    target.coinTwo = null;
    target.coinEtOne = null;
    target.coinEtTwo = null;
    target.charge = null;
    target.coinTvOne = null;
    target.coinTvTwo = null;
    target.totalNum = null;
    target.exchangeNum = null;
    target.numEt = null;
    target.password = null;

    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
