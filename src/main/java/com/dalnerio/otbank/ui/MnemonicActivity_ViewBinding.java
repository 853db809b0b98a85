/*
 * Binds MnemonicActivity's WebView and text view and routes clicks on its next button to onClick
 * through a debouncing listener; unbind clears both fields and the listener.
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

public class MnemonicActivity_ViewBinding implements Unbinder {
  private MnemonicActivity target;

  private View view2131231282;

  @UiThread
  public MnemonicActivity_ViewBinding(MnemonicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MnemonicActivity_ViewBinding(final MnemonicActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the view is missing or of the wrong type, so the layout must hold
    // mnemonic_wv as a WebView and mnemonic_tv as a TextView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.mnemonic_wv, "field 'webView'", WebView.class);
    target.mnemonicTv = Utils.findRequiredViewAsType(source, R.id.mnemonic_tv, "field 'mnemonicTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mnemonic_next, "method 'onClick'");
    view2131231282 = view;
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
    // Kept locally because this.target is nulled before the activity's fields are reset; a second
    // unbind throws.
    MnemonicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mnemonicTv = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
