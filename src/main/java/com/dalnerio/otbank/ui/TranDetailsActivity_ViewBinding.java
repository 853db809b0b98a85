/*
 * Connects a TranDetailsActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up the required views and stores them into the activity's cl and browser
 * fields. It also routes check-state changes of the tran_details_ck view to onCheckListener, and
 * unbind reverses all of this. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class TranDetailsActivity_ViewBinding implements Unbinder {
  private TranDetailsActivity target;

  /**
   * Kept only so unbind can detach the check listener; the activity holds no field for this view.
   */
  private View tranDetailsCkView;

  @UiThread
  public TranDetailsActivity_ViewBinding(TranDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranDetailsActivity_ViewBinding(final TranDetailsActivity target, View source) {
    this.target = target;

    target.cl = Utils.findRequiredViewAsType(source, R.id.tran_details_cl, "field 'cl'", ConstraintLayout.class);
    target.browser = Utils.findRequiredViewAsType(source, R.id.tran_details_browser, "field 'browser'", TextView.class);
    View view;
    // The found view is cast to CompoundButton without a check, so the layout must put a compound
    // button under this id or a ClassCastException follows.
    view = Utils.findRequiredView(source, R.id.tran_details_ck, "method 'onCheckListener'");
    tranDetailsCkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckListener(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranDetailsActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl = null;
    target.browser = null;

    ((CompoundButton) tranDetailsCkView).setOnCheckedChangeListener(null);
    tranDetailsCkView = null;
  }
}
