/*
 * Binds FragmentTranRecord's three views by id when constructed and clears them in unbind. The
 * constructor throws if a required view is missing or has the wrong type.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class FragmentTranRecord_ViewBinding implements Unbinder {
    private FragmentTranRecord target;

    @UiThread
    public FragmentTranRecord_ViewBinding(FragmentTranRecord target, View source) {
        this.target = target;

        target.noData = Utils.findRequiredViewAsType(source, R.id.tran_record_nodata, "field 'noData'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.tran_record_sw, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tran_record_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTranRecord target = this.target;
        // unbind can succeed only once, because target is nulled on the first call and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer holds the old view tree after unbind.
        target.noData = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
