/*
 * Binds ImportWalletActivity's webView, tabLayout and viewPager fields by id, searching the
 * window's decor view or a given root, and clears all three on unbind. Each lookup throws if its
 * id is missing or the view has another type, and names the field in the message. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ImportWalletActivity_ViewBinding implements Unbinder {
  private ImportWalletActivity target;

  @UiThread
  public ImportWalletActivity_ViewBinding(ImportWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportWalletActivity_ViewBinding(ImportWalletActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.improt_wv, "field 'webView'", WebView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.improt_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.improt_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the activity must not touch the three views.
    target.webView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
