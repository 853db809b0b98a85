/*
 * Binds PayActivity's view fields by looking up each ID under a root view, and routes taps on
 * pay_contact and pay_next to PayActivity.onClick through ButterKnife's DebouncingOnClickListener,
 * which drops rapid repeat taps. unbind reverses this by nulling the fields and removing both
 * listeners. It may run only once; a second call throws IllegalStateException.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View contactView;
  private View nextView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so every bound ID must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is absent
    // or the view has another type.
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", TextView.class);
    target.payAddress = Utils.findRequiredViewAsType(source, R.id.pay_address, "field 'payAddress'", TextView.class);
    target.cName = Utils.findRequiredViewAsType(source, R.id.pay_coin, "field 'cName'", TextView.class);
    // pay_contact both fills a field and gets a click listener, so it is found once and cast
    // separately, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.pay_contact, "field 'contact' and method 'onClick'");
    target.contact = Utils.castView(view, R.id.pay_contact, "field 'contact'", ImageView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toAddress = Utils.findRequiredViewAsType(source, R.id.pay_to_address, "field 'toAddress'", EditText.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.pay_wv, "field 'webView'", WebView.class);
    target.coinImage = Utils.findRequiredViewAsType(source, R.id.coin_image, "field 'coinImage'", ImageView.class);
    // pay_next has no field, so only its listener and the reference kept for unbind are needed.
    view = Utils.findRequiredView(source, R.id.pay_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payName = null;
    target.payAddress = null;
    target.cName = null;
    target.contact = null;
    target.toAddress = null;
    target.webView = null;
    target.coinImage = null;

    contactView.setOnClickListener(null);
    contactView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
