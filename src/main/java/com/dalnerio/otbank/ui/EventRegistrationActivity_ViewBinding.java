/*
 * Connects EventRegistrationActivity to its layout. The constructor finds each view by id, assigns
 * it to the activity's fields, and gives the two amount labels and the enter button a
 * DebouncingOnClickListener that forwards to onClickListener. Those three views are also kept in
 * this object so unbind can remove their listeners. unbind clears the activity's fields and those
 * listeners, and works only once.
 */
package com.dalnerio.otbank.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;

public class EventRegistrationActivity_ViewBinding implements Unbinder {
  private EventRegistrationActivity target;

  private View view2131230937;

  private View view2131230936;

  private View view2131230939;

  @UiThread
  public EventRegistrationActivity_ViewBinding(EventRegistrationActivity target) {
    // The window's decor view is the search root, so the content view must already be set;
    // findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventRegistrationActivity_ViewBinding(final EventRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    target.fullName = Utils.findRequiredViewAsType(source, R.id.eventregistration_fullname, "field 'fullName'", EditText.class);
    target.contactInformation = Utils.findRequiredViewAsType(source, R.id.eventregistration_contact_information, "field 'contactInformation'", EditText.class);
    target.passbook = Utils.findRequiredViewAsType(source, R.id.eventregistration_passbook, "field 'passbook'", EditText.class);
    // Views that also get a listener are found as plain Views first, then cast, so the same
    // reference can be stored and given setOnClickListener.
    view = Utils.findRequiredView(source, R.id.eventregistration_5000, "field 'eventregistration5000' and method 'onClickListener'");
    target.eventregistration5000 = Utils.castView(view, R.id.eventregistration_5000, "field 'eventregistration5000'", TextView.class);
    // Kept so unbind can detach this listener after the activity's field has been nulled.
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eventregistration_1000, "field 'eventregistration1000' and method 'onClickListener'");
    target.eventregistration1000 = Utils.castView(view, R.id.eventregistration_1000, "field 'eventregistration1000'", TextView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eventregistration_enter_btn, "field 'enterBtn' and method 'onClickListener'");
    target.enterBtn = Utils.castView(view, R.id.eventregistration_enter_btn, "field 'enterBtn'", TextView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.ruls = Utils.findRequiredViewAsType(source, R.id.eventregistration_ruls, "field 'ruls'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRegistrationActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullName = null;
    target.contactInformation = null;
    target.passbook = null;
    target.eventregistration5000 = null;
    target.eventregistration1000 = null;
    target.enterBtn = null;
    target.ruls = null;

    // The listeners are removed through this object's own view references, which stay valid after
    // the activity's fields are cleared above.
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
