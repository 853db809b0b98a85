/*
 * Binds PayNextActivity's seven view fields under a root view and sends taps on pay_next_submit to
 * the no-argument onClick through a DebouncingOnClickListener that drops rapid repeat taps. unbind
 * nulls the fields and detaches the listener; calling it twice throws IllegalStateException.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class PayNextActivity_ViewBinding implements Unbinder {
  private PayNextActivity target;

  private View submitView;

  @UiThread
  public PayNextActivity_ViewBinding(PayNextActivity target) {
    // The decor view is the root, so the lookups cover the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayNextActivity_ViewBinding(final PayNextActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the ID is absent or the view
    // has another type.
    target.gasTv = Utils.findRequiredViewAsType(source, R.id.pay_next_gas, "field 'gasTv'", TextView.class);
    target.cSum = Utils.findRequiredViewAsType(source, R.id.pay_next_send_sum, "field 'cSum'", TextView.class);
    target.toAddr = Utils.findRequiredViewAsType(source, R.id.pay_next_toaddress, "field 'toAddr'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.pay_next_address, "field 'address'", TextView.class);
    target.cRemark = Utils.findRequiredViewAsType(source, R.id.pay_next_remark, "field 'cRemark'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.pay_next_progress, "field 'seekBar'", SeekBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.pay_next_wv, "field 'webView'", WebView.class);
    // The submit button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.pay_next_submit, "method 'onClick'");
    submitView = view;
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
    PayNextActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gasTv = null;
    target.cSum = null;
    target.toAddr = null;
    target.address = null;
    target.cRemark = null;
    target.seekBar = null;
    target.webView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
