/*
 * Binds the single web view field of the custom web view screen from its layout and clears it on
 * unbind; binding fails at once if custom_wv is missing or is not a WebView, and a second unbind
 * throws.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class CustomWebViewActivity_ViewBinding implements Unbinder {
  private CustomWebViewActivity target;

  @UiThread
  public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomWebViewActivity_ViewBinding(CustomWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.custom_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the activity release the web view.
    target.webView = null;
  }
}
