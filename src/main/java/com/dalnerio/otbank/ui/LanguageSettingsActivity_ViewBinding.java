/*
 * Connects LanguageSettingsActivity to its layout. The constructor looks up the four language rows
 * by id, stores each in the activity's matching field and gives it a click listener that forwards
 * to the activity's onClick. It keeps its own reference to each row so unbind can detach those
 * listeners and then null out the activity's fields. unbind may run only once per binding; a
 * second call throws.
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

public class LanguageSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private LanguageSettingsActivity target;

    /**
     * Rows kept here only so unbind can remove their click listeners.
     */
    private View view2131231227;
    private View view2131231224;
    private View view2131231225;
    private View view2131231226;

    @UiThread
    public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageSettingsActivity_ViewBinding(final LanguageSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, using the given text to name the
        // field and method; castView throws likewise if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.language_settings_simplified_chinese, "field 'simplifiedChinese' and method 'onClick'");
        target.simplifiedChinese = Utils.castView(view, R.id.language_settings_simplified_chinese, "field 'simplifiedChinese'", TextView.class);
        view2131231227 = view;
        // The debounced listener ignores taps that arrive before the previous one has been let
        // through, so a near-simultaneous double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.language_settings_en, "field 'english' and method 'onClick'");
        target.english = Utils.castView(view, R.id.language_settings_en, "field 'english'", TextView.class);
        view2131231224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.language_settings_jp, "field 'japan' and method 'onClick'");
        target.japan = Utils.castView(view, R.id.language_settings_jp, "field 'japan'", TextView.class);
        view2131231225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.language_settings_kor, "field 'Korea' and method 'onClick'");
        target.Korea = Utils.castView(view, R.id.language_settings_kor, "field 'Korea'", TextView.class);
        view2131231226 = view;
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
        LanguageSettingsActivity target = this.target;
        // A second call finds target already null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simplifiedChinese = null;
        target.english = null;
        target.japan = null;
        target.Korea = null;

        // Each listener captured the activity as target, so removing them releases the views'
        // references to it.
        view2131231227.setOnClickListener(null);
        view2131231227 = null;
        view2131231224.setOnClickListener(null);
        view2131231224 = null;
        view2131231225.setOnClickListener(null);
        view2131231225 = null;
        view2131231226.setOnClickListener(null);
        view2131231226 = null;
    }
}
