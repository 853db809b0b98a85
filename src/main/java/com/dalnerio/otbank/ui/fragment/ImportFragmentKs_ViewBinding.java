/*
 * Binds ImportFragmentKs's six views by id, throwing if any is missing or has the wrong type.
 * Clicks on the agree text and the import button go to target.onClick through
 * DebouncingOnClickListener, which ignores repeat clicks until a task it posts to the main thread
 * has run. The two clickable views are kept in view2131231116 and view2131231117 so unbind can
 * remove their listeners.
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

public class ImportFragmentKs_ViewBinding implements Unbinder {
    private ImportFragmentKs target;

    /**
     * Holds the agree text view so its click listener can be cleared in unbind.
     */
    private View view2131231116;
    /**
     * Holds the import button so its click listener can be cleared in unbind.
     */
    private View view2131231117;

    @UiThread
    public ImportFragmentKs_ViewBinding(ImportFragmentKs target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.import_ks_name, "field 'etName'", EditText.class);
        target.etKeystore = Utils.findRequiredViewAsType(source, R.id.import_ks_et1, "field 'etKeystore'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.import_ks_et2, "field 'etPassword'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.import_ks_checkbox, "field 'checkBox'", CheckBox.class);
        // The view is looked up once and used for both the field and the listener. The description
        // string names both for the error message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.import_ks_agree, "field 'agree' and method 'onClick'");
        target.agree = Utils.castView(view, R.id.import_ks_agree, "field 'agree'", TextView.class);
        view2131231116 = view;
        // The listener calls target.onClick with the clicked view, where the view's id tells the
        // agree text from the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.import_ks_btn, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.import_ks_btn, "field 'button'", Button.class);
        view2131231117 = view;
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
        ImportFragmentKs target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etKeystore = null;
        target.etPassword = null;
        target.checkBox = null;
        target.agree = null;
        target.button = null;

        // Removing the listeners stops these views from calling into the fragment after unbind,
        // even if the views outlive it.
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231117.setOnClickListener(null);
        view2131231117 = null;
    }
}
