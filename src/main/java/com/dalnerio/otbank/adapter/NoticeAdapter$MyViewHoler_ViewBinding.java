/*
 * Connects one NoticeAdapter row view to its holder. The constructor finds the row container and
 * the date, title and content text views by id and writes them into the holder. unbind sets them
 * back to null. The two must run in that order, and calling unbind twice throws, since the target
 * is cleared on the first call.
 */
package com.dalnerio.otbank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class NoticeAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private NoticeAdapter.MyViewHoler target;

  @UiThread
  public NoticeAdapter$MyViewHoler_ViewBinding(NoticeAdapter.MyViewHoler target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is absent from the row or the view
    // is of another type.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_notic_rl, "field 'item'", ConstraintLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_notic_date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_notic_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_notic_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.MyViewHoler target = this.target;
    // this.target is nulled before the holder's fields are, so a second unbind ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.date = null;
    target.title = null;
    target.content = null;
  }
}
