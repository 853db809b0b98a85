/*
 * Butter Knife binding for ExportWalletActivity: it finds the WebView and the two text views by ID
 * and assigns them to the activity's fields. It also sends clicks on the private-key and keystore
 * buttons to the activity's onClick through debouncing listeners. unbind clears the fields and
 * detaches the listeners, and it may run only once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ExportWalletActivity_ViewBinding implements Unbinder {
  private ExportWalletActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131230962;

  private View view2131230963;

  @UiThread
  public ExportWalletActivity_ViewBinding(ExportWalletActivity target) {
    // Uses the window's decor view as the root for all ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportWalletActivity_ViewBinding(final ExportWalletActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.export_wv, "field 'webView'", WebView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.export_wallet_addr, "field 'addr'", TextView.class);
    target.walletName = Utils.findRequiredViewAsType(source, R.id.export_wallet_name, "field 'walletName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.export_key, "method 'onClick'");
    view2131230962 = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_keystore, "method 'onClick'");
    view2131230963 = view;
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
    ExportWalletActivity target = this.target;
    // A second unbind is rejected because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.addr = null;
    target.walletName = null;

    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
