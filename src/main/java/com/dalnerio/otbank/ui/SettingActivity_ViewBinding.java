/*
 * Binds SettingActivity's four menu entries: setting_language is also assigned to the language
 * field as a TextView, and all four send clicks to target.onClick through debouncing listeners.
 * Each clicked view is kept so unbind can remove its listener. unbind clears the field and
 * listeners and throws on a second call.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131231516;

  private View view2131231514;

  private View view2131231515;

  private View view2131231513;

  /**
   * Uses the decor view as the lookup root, so the activity's layout must already be inflated.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // setting_language is both a bound field and a click source, so it is found once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.setting_language, "field 'language' and method 'onClick'");
    target.language = Utils.castView(view, R.id.setting_language, "field 'language'", TextView.class);
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_alter_pwd, "method 'onClick'");
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_export_keystore, "method 'onClick'");
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_aboutus, "method 'onClick'");
    view2131231513 = view;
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
    SettingActivity target = this.target;
    // Nulling target before the cleanup makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.language = null;

    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
  }
}
