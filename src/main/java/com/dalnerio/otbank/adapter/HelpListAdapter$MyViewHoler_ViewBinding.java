/*
 * Connects one HelpListAdapter row view to its holder. The constructor stores the title and
 * content text views found by id, and unbind clears them. unbind must come after the constructor
 * and throws on a second call.
 */
package com.dalnerio.otbank.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class HelpListAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private HelpListAdapter.MyViewHoler target;

  @UiThread
  public HelpListAdapter$MyViewHoler_ViewBinding(HelpListAdapter.MyViewHoler target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.help_dlist_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.help_dlist_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListAdapter.MyViewHoler target = this.target;
    // Nulling this.target first is what turns a repeat unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
