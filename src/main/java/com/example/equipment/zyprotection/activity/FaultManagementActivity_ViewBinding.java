/*
 * Wires FaultManagementActivity's tab and container fields to its layout and routes taps on six
 * views to the activity's onClick(View), which tells them apart by view id. The binding must be
 * made after the content view is set. It is released through unbind(), which may succeed only
 * once.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Binds the repair order list and its four state tabs; the tabs, return and new-order
 * taps go to onClick(View).
 */
public class FaultManagementActivity_ViewBinding implements Unbinder {
  private FaultManagementActivity target;

  /**
   * Listener holders kept only so that unbind() can detach each listener. rlCompleteView,
   * homepageReturnView and homepageNewadditionView have no matching activity field.
   */
  private View rlForView;

  private View rbWaitingView;

  private View rlAuditView;

  private View homepageReturnView;

  private View homepageNewadditionView;

  private View rlCompleteView;

  @UiThread
  public FaultManagementActivity_ViewBinding(FaultManagementActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultManagementActivity_ViewBinding(final FaultManagementActivity target, View source) {
    this.target = target;

    View view;
    // castView throws when the view with this id is not a RadioButton. rl_for, rb_waiting and
    // rl_audit must therefore stay RadioButtons, or subclasses of it, in the layout.
    view = Utils.findRequiredView(source, R.id.rl_for, "field 'rl_for' and method 'onClick'");
    target.rl_for = Utils.castView(view, R.id.rl_for, "field 'rl_for'", RadioButton.class);
    rlForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_waiting, "field 'rb_waiting' and method 'onClick'");
    target.rb_waiting = Utils.castView(view, R.id.rb_waiting, "field 'rb_waiting'", RadioButton.class);
    rbWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audit, "field 'rl_audit' and method 'onClick'");
    target.rl_audit = Utils.castView(view, R.id.rl_audit, "field 'rl_audit'", RadioButton.class);
    rlAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field ll_fire is filled from the id ll_alert. Because the names differ, renaming either
    // the field or the id requires updating this line.
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_fire'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homepage_return, "method 'onClick'");
    homepageReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_newaddition, "method 'onClick'");
    homepageNewadditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_complete gets only a click listener, unlike rl_for, rb_waiting and rl_audit, so the
    // activity cannot reach it through a field.
    view = Utils.findRequiredView(source, R.id.rl_complete, "method 'onClick'");
    rlCompleteView = view;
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
    FaultManagementActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_for = null;
    target.rb_waiting = null;
    target.rl_audit = null;
    target.ll_fire = null;
    target.ll_nodata = null;

    // Each listener holds the activity through an anonymous class. Removing the listeners prevents
    // a surviving view from keeping the activity reachable.
    rlForView.setOnClickListener(null);
    rlForView = null;
    rbWaitingView.setOnClickListener(null);
    rbWaitingView = null;
    rlAuditView.setOnClickListener(null);
    rlAuditView = null;
    homepageReturnView.setOnClickListener(null);
    homepageReturnView = null;
    homepageNewadditionView.setOnClickListener(null);
    homepageNewadditionView = null;
    rlCompleteView.setOnClickListener(null);
    rlCompleteView = null;
  }
}
