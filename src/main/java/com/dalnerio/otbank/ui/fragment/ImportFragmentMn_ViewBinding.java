/*
 * Binds nine views of ImportFragmentMn by id, throwing if any is missing or has the wrong type.
 * Clicks on the agree text and the import button go to target.onClick through
 * DebouncingOnClickListener, which ignores repeat clicks until a task it posts to the main thread
 * has run. view2131231123 and view2131231124 keep those two views so unbind can detach their
 * listeners after nulling every field.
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

public class ImportFragmentMn_ViewBinding implements Unbinder {
    private ImportFragmentMn target;

    /**
     * Holds the agree text view so its listener can be removed in unbind.
     */
    private View view2131231123;
    /**
     * Holds the import button so its listener can be removed in unbind.
     */
    private View view2131231124;

    @UiThread
    public ImportFragmentMn_ViewBinding(ImportFragmentMn target, View source) {
        this.target = target;

        View view;
        target.etMnemonic = Utils.findRequiredViewAsType(source, R.id.import_mn_et1, "field 'etMnemonic'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.import_mn_et2, "field 'etPassword'", EditText.class);
        target.etRePassword = Utils.findRequiredViewAsType(source, R.id.import_mn_et3, "field 'etRePassword'", EditText.class);
        target.etTip = Utils.findRequiredViewAsType(source, R.id.import_mn_et4, "field 'etTip'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.import_mn_name, "field 'etName'", EditText.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.import_mn_tip, "field 'tip'", TextView.class);
        // One lookup serves both the agree field and its click listener. The description names
        // both for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.import_mn_agree, "field 'agree' and method 'onClick'");
        target.agree = Utils.castView(view, R.id.import_mn_agree, "field 'agree'", TextView.class);
        view2131231123 = view;
        // The agree text's clicks go to target.onClick, which then calls onAgreeCallBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.import_mn_btn, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.import_mn_btn, "field 'button'", Button.class);
        view2131231124 = view;
        // The button's clicks go to the same target.onClick, which runs the input checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkbox is bound last, but all bindings finish inside this constructor, before
        // initView can attach its listener.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.import_mn_checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImportFragmentMn target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMnemonic = null;
        target.etPassword = null;
        target.etRePassword = null;
        target.etTip = null;
        target.etName = null;
        target.tip = null;
        target.agree = null;
        target.button = null;
        target.checkBox = null;

        // Detaching the listeners stops clicks on these views from reaching the fragment after
        // unbind.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231124.setOnClickListener(null);
        view2131231124 = null;
    }
}
