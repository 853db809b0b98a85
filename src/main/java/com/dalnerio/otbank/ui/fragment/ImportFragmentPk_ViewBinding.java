/*
 * Connects an ImportFragmentPk to the views of its inflated layout. The constructor looks up nine
 * views by ID, stores them in the fragment's fields and sends taps on the agree text and the
 * button to the fragment's onClick. unbind later clears all of it. The constructor runs once,
 * against the inflated view, before the fragment reads those fields, and unbind may run only once
 * after that.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ImportFragmentPk_ViewBinding implements Unbinder {
  private ImportFragmentPk target;

  /**
   * Held here because unbind nulls the fragment's agree and button fields but still needs these
   * views to remove their listeners.
   */
  private View agreeView;
  private View buttonView;

  @UiThread
  public ImportFragmentPk_ViewBinding(final ImportFragmentPk target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this ID or the view is of another
    // class; the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.import_pk_name, "field 'etName'", EditText.class);
    target.etPrivateKey = Utils.findRequiredViewAsType(source, R.id.import_pk_et1, "field 'etPrivateKey'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.import_pk_et2, "field 'etPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.import_pk_et3, "field 'etRePassword'", EditText.class);
    target.etTip = Utils.findRequiredViewAsType(source, R.id.import_pk_et4, "field 'etTip'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.import_pk_checkbox, "field 'checkBox'", CheckBox.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.import_pk_tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.import_pk_agree, "field 'agree' and method 'onClick'");
    target.agree = Utils.castView(view, R.id.import_pk_agree, "field 'agree'", TextView.class);
    agreeView = view;
    // DebouncingOnClickListener ignores further taps until a re-enable it posts to the main thread
    // has run, so a tap that lands before that is dropped. The view is passed on so onClick can
    // tell agree from button by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.import_pk_btn, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.import_pk_btn, "field 'button'", Button.class);
    buttonView = view;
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
    ImportFragmentPk target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPrivateKey = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.etTip = null;
    target.checkBox = null;
    target.tip = null;
    target.agree = null;
    target.button = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    agreeView.setOnClickListener(null);
    agreeView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
