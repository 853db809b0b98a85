/*
 * Assigns MainFragment's eighteen view fields from its inflated layout and nulls them all again in
 * unbind. It attaches no listeners, because MainFragment.initView sets its own click handlers, so
 * unbind has nothing to detach.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Every lookup throws if the layout lacks the ID or holds a view of another class. A layout
    // change that drops or retypes one of these views therefore fails here, when the fragment is
    // bound, rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_main_rv, "field 'recyclerView'", RecyclerView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.fg_main_menu, "field 'menu'", ImageView.class);
    target.walletAddr = Utils.findRequiredViewAsType(source, R.id.fg_main_wallet_addr, "field 'walletAddr'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.fg_main_wallet_name, "field 'name'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.fg_main_total, "field 'total'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.fg_main_cl, "field 'cl'", ConstraintLayout.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.fg_main_cl2, "field 'cl2'", ConstraintLayout.class);
    target.ethLogo = Utils.findRequiredViewAsType(source, R.id.fg_mian_img, "field 'ethLogo'", ImageView.class);
    target.dbtLogo = Utils.findRequiredViewAsType(source, R.id.fg_mian_img2, "field 'dbtLogo'", ImageView.class);
    target.ethNum = Utils.findRequiredViewAsType(source, R.id.fg_main_num, "field 'ethNum'", TextView.class);
    target.dbtNum = Utils.findRequiredViewAsType(source, R.id.fg_main_num2, "field 'dbtNum'", TextView.class);
    target.ethMoney = Utils.findRequiredViewAsType(source, R.id.fg_main_money, "field 'ethMoney'", TextView.class);
    target.dbtMoney = Utils.findRequiredViewAsType(source, R.id.fg_main_money2, "field 'dbtMoney'", TextView.class);
    target.ethName = Utils.findRequiredViewAsType(source, R.id.fg_main_name, "field 'ethName'", TextView.class);
    target.dbtName = Utils.findRequiredViewAsType(source, R.id.fg_main_name2, "field 'dbtName'", TextView.class);
    target.unLogin = Utils.findRequiredViewAsType(source, R.id.fg_main_unlogin, "field 'unLogin'", TextView.class);
    target.uimg = Utils.findRequiredViewAsType(source, R.id.fg_main_uimg, "field 'uimg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.fg_main_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // The same binder cannot be unbound twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so MainFragment code that runs after
    // unbind cannot reach the old views through them.
    target.recyclerView = null;
    target.menu = null;
    target.walletAddr = null;
    target.name = null;
    target.total = null;
    target.cl = null;
    target.cl2 = null;
    target.ethLogo = null;
    target.dbtLogo = null;
    target.ethNum = null;
    target.dbtNum = null;
    target.ethMoney = null;
    target.dbtMoney = null;
    target.ethName = null;
    target.dbtName = null;
    target.unLogin = null;
    target.uimg = null;
    target.webView = null;
  }
}
