/*
 * Connects the views of a UcenterFragment layout to the fragment. The constructor looks up each
 * view by id in source and stores ten of them in the fragment's fields. It routes clicks on
 * sixteen views to the fragment's single onClickListener method, passing the clicked view. Each
 * view that gets a listener is also kept in one of this object's own fields, because unbind needs
 * them to detach the listeners. Build this on the UI thread once the layout exists, and call
 * unbind exactly once when the views go away; a second call throws.
 */
package com.dalnerio.otbank.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.weight.StarBar;

public class UcenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private UcenterFragment target;

  /**
   * This and the other View fields below each hold one view that got a click listener. They are
   * read only by unbind, to remove that listener.
   */
  private View view2131231045;

  private View view2131231038;

  private View view2131231034;

  private View view2131231036;

  private View view2131231044;

  private View view2131231048;

  private View view2131231049;

  private View view2131231047;

  private View view2131231050;

  private View view2131231035;

  private View view2131231052;

  private View view2131231042;

  private View view2131231039;

  private View view2131231033;

  private View view2131231040;

  private View view2131231041;

  /**
   * Every lookup uses a required variant. If an id is missing from source, or a view is not of the
   * requested class, the lookup throws with the quoted description in its message. The whole
   * binding then fails rather than leaving a field null.
   */
  @UiThread
  public UcenterFragment_ViewBinding(final UcenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast only if a
    // fragment field needs it, stored for unbind, then given its listener.
    View view;
    // root is bound only as a field and gets no click handler.
    target.root = Utils.findRequiredViewAsType(source, R.id.fg_ucenter_ll, "field 'root'", LinearLayout.class);
    // The description names both the field and the method, so a missing view's error message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.fg_ucenter_notice, "field 'notice' and method 'onClickListener'");
    target.notice = Utils.castView(view, R.id.fg_ucenter_notice, "field 'notice'", ConstraintLayout.class);
    view2131231045 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
    // earlier click, from any such listener, has run, so a quick double tap reaches the fragment
    // once. Every listener here calls the same method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.fg_ucenter_notice_tv, "field 'noticeTv'", TextView.class);
    target.uphoto = Utils.findRequiredViewAsType(source, R.id.ucenter_uphoto, "field 'uphoto'", ImageView.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.fg_ucenter_uname, "field 'uname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_ucenter_eventregistration, "field 'eventregistration' and method 'onClickListener'");
    target.eventregistration = Utils.castView(view, R.id.fg_ucenter_eventregistration, "field 'eventregistration'", TextView.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_qiandao, "field 'qiandao' and method 'onClickListener'");
    target.qiandao = Utils.castView(view, R.id.fg_ucenter_qiandao, "field 'qiandao'", TextView.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Cast to the app's own StarBar class, so a layout element of any other type makes the binding
    // throw.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.ucenter_vip_icon, "field 'vipIcon'", ImageView.class);
    target.noticeLable = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'noticeLable'", TextView.class);
    // The views from here to the end of the constructor are only clicked, never stored in the
    // fragment. Their descriptions therefore name just the method, and no castView is needed.
    view = Utils.findRequiredView(source, R.id.fg_ucenter_vip, "method 'onClickListener'");
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_list, "method 'onClickListener'");
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_ex_record, "method 'onClickListener'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_add, "method 'onClickListener'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_extend, "method 'onClickListener'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_help, "method 'onClickListener'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_contact, "method 'onClickListener'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_setting, "method 'onClickListener'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_logout, "method 'onClickListener'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_business, "method 'onClickListener'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_tran_record, "method 'onClickListener'");
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_candylogs, "method 'onClickListener'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_ucenter_otc, "method 'onClickListener'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * The steps run in order. First the target is taken and nulled, so a second call throws. Then
   * the fragment's view fields are cleared, so the fragment holds no views past this point.
   * Finally each listener is removed and its view reference dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    UcenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.notice = null;
    target.noticeTv = null;
    target.uphoto = null;
    target.uname = null;
    target.eventregistration = null;
    target.qiandao = null;
    target.starBar = null;
    target.vipIcon = null;
    target.noticeLable = null;

    // Removing the listener also drops the anonymous class that captured target, so the view no
    // longer refers to the fragment.
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
  }
}
