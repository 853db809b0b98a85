/*
 * Butter Knife binding for the password screen. It binds the password field and sends clicks on
 * the next button to the activity's no-argument onClick. unbind clears both and may run only once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ExportKeyStoredActivity_ViewBinding implements Unbinder {
    private ExportKeyStoredActivity target;

    private View nextView;

    @UiThread
    public ExportKeyStoredActivity_ViewBinding(ExportKeyStoredActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportKeyStoredActivity_ViewBinding(final ExportKeyStoredActivity target, View source) {
        this.target = target;

        target.password = Utils.findRequiredViewAsType(source, R.id.export_keystore_pwd, "field 'password'", EditText.class);
        View view;
        // The next button has no field in the activity; only its view is kept here so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.export_keystore_next, "method 'onClick'");
        nextView = view;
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
        ExportKeyStoredActivity target = this.target;
        // A second unbind throws before the cleared nextView is used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.password = null;

        nextView.setOnClickListener(null);
        nextView = null;

    }
}
