/*
 * Finds the password-change screen's views under a root view, stores them in the activity's
 * fields, and sends taps on the type label and on the submit view to the activity's single
 * onClick. unbind undoes both the field assignments and the listeners, and may run only once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class AlterPwdActivity_ViewBinding implements Unbinder {
  private AlterPwdActivity target;

  private View view2131230769;

  private View view2131230768;

  @UiThread
  public AlterPwdActivity_ViewBinding(AlterPwdActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPwdActivity_ViewBinding(final AlterPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the id is absent,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.alter_pwd_type, "field 'pwdType' and method 'onClick'");
    target.pwdType = Utils.castView(view, R.id.alter_pwd_type, "field 'pwdType'", TextView.class);
    // The view is kept here so that unbind can remove its listener later.
    view2131230769 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.alter_pwd_old, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.alter_pwd_new, "field 'newPwd'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.alter_pwd_confirm, "field 'confirm'", EditText.class);
    // The submit view is only clicked, never stored on the activity, so this field is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.alter_pwd_sub, "method 'onClick'");
    view2131230768 = view;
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
    AlterPwdActivity target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdType = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.confirm = null;

    // Listeners are detached because each anonymous listener holds the activity; without this the
    // views would keep it reachable.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
