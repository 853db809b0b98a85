/*
 * Butter Knife binding for the exchange-record screen. The constructor finds each annotated view
 * under the given root and assigns it to the activity's fields. Clicks on the two name labels, the
 * search button and the swap image all go to the activity's single onClick(View). unbind undoes
 * this and may run only once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used to detect a second unbind.
     */
    private ExchangeRecordActivity target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners.
     */
    private View nameView;
    private View name2View;
    private View searchView;
    private View exchangeView;
    @UiThread
    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
        // The window's decor view is used as the search root, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
        this.target = target;

        // A required lookup throws with the quoted field name when the id is missing or the view
        // has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.exchange_swiprefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.extend_rv, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.extend_record_name, "field 'name1' and method 'onClick'");
        target.name1 = Utils.castView(view, R.id.extend_record_name, "field 'name1'", TextView.class);
        nameView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.extend_record_name2, "field 'name2' and method 'onClick'");
        target.name2 = Utils.castView(view, R.id.extend_record_name2, "field 'name2'", TextView.class);
        name2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.extend_record_search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view, R.id.extend_record_search, "field 'search'", Button.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView6, "field 'exchange' and method 'onClick'");
        target.exchange = Utils.castView(view, R.id.imageView6, "field 'exchange'", ImageView.class);
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // noData is bound as a field only and gets no click listener.
        target.noData = Utils.findRequiredViewAsType(source,R.id.exchange_record_nodata,"field 'noData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeRecordActivity target = this.target;
        // A second unbind throws here, before any cleared listener field is used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.name1 = null;
        target.name2 = null;
        target.search = null;
        target.exchange = null;
        target.noData = null;
        // Each listener is cleared first so the view stops holding the activity, then the
        // reference is dropped.
        nameView.setOnClickListener(null);
        nameView = null;
        name2View.setOnClickListener(null);
        name2View = null;
        searchView.setOnClickListener(null);
        searchView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;

    }
}
