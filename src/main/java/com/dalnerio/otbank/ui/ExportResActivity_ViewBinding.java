/*
 * Butter Knife binding for the result screen. It binds the root layout and three text views, and
 * sends clicks on both buttons to the activity's onClick(View), which tells them apart by view id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ExportResActivity_ViewBinding implements Unbinder {
    private ExportResActivity target;

    /**
     * Both buttons are kept here only so that unbind can remove their listeners.
     */
    private View btn1View;
    private View btn2View;

    @UiThread
    public ExportResActivity_ViewBinding(ExportResActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportResActivity_ViewBinding(final ExportResActivity target, View source) {
        this.target = target;

        // root must be bound because the screenshot uses its width and height.
        target.root = Utils.findRequiredViewAsType(source, R.id.export_root, "field 'root'", ConstraintLayout.class);
        target.uname = Utils.findRequiredViewAsType(source, R.id.export_res_uname, "field 'uname'", TextView.class);
        target.key = Utils.findRequiredViewAsType(source, R.id.export_res_key, "field 'key'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.export_res_type, "field 'type'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.export_res_btn1, "method 'onClick'");
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.export_res_btn2, "method 'onClick'");
        btn2View = view;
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
        ExportResActivity target = this.target;
        // A second unbind throws before the cleared button fields are used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.uname = null;
        target.key = null;
        target.type = null;

        // Each listener is cleared before the reference is dropped, so neither button keeps the
        // activity reachable.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;

    }
}
