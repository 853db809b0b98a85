/*
 * Binds ReceiveActivity's seven view fields from its layout, routes clicks on the QR image to
 * onClick, and releases all of it on unbind. The QR image is found once and serves both as the
 * qrCode field and as the click source. A second unbind throws.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ReceiveActivity_ViewBinding implements Unbinder {
  private ReceiveActivity target;

  /**
   * Kept so unbind can detach the QR image's click listener.
   */
  private View view2131231453;

  @UiThread
  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    // With no root given, the decor view is searched, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView then checks that this same view is an
    // ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.receive_qrcode, "field 'qrCode' and method 'onClick'");
    target.qrCode = Utils.castView(view, R.id.receive_qrcode, "field 'qrCode'", ImageView.class);
    view2131231453 = view;
    // The debouncing listener ignores repeat taps in quick succession, so one quick double tap
    // copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'address'", TextView.class);
    target.cionName = Utils.findRequiredViewAsType(source, R.id.cion_name, "field 'cionName'", TextView.class);
    target.coinImage = Utils.findRequiredViewAsType(source, R.id.receive_coin_img, "field 'coinImage'", ImageView.class);
    target.xrpTipLayout = Utils.findRequiredViewAsType(source, R.id.xrp_tip_layout, "field 'xrpTipLayout'", LinearLayout.class);
    target.userNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.name = null;
    target.address = null;
    target.cionName = null;
    target.coinImage = null;
    target.xrpTipLayout = null;
    target.userNum = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
  }
}
