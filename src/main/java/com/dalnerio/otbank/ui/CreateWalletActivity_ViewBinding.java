/*
 * Connects the create-wallet screen's fields to its layout views and routes taps on submit,
 * agreement and import to the activity's onClick. Each lookup requires the view to exist with the
 * expected type and fails at bind time otherwise. The three clickable views are kept in fields so
 * unbind can detach their listeners, and unbind clears every bound field so the activity stops
 * holding its views.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class CreateWalletActivity_ViewBinding implements Unbinder {
  private CreateWalletActivity target;

  private View view2131230889;

  private View view2131230875;

  private View view2131230881;

  @UiThread
  public CreateWalletActivity_ViewBinding(CreateWalletActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWalletActivity_ViewBinding(final CreateWalletActivity target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.create_et_1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.create_et_2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.create_et_3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.create_et_4, "field 'et4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_sub, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.create_sub, "field 'submit'", Button.class);
    view2131230889 = view;
    // The debouncing listener ignores further clicks until the main thread has run its queued
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.create_tip, "field 'tip'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.create_cb, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.create_agree, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.create_agree, "field 'agreement'", TextView.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_import, "field 'imp' and method 'onClick'");
    target.imp = Utils.castView(view, R.id.create_import, "field 'imp'", Button.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.create_wv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWalletActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.submit = null;
    target.tip = null;
    target.checkBox = null;
    target.agreement = null;
    target.imp = null;
    target.webView = null;

    // Listeners are removed from the kept views so those views no longer reference the activity.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
