/*
 * Connects DutyRecordActivity's four widget fields to views under a root view and sends clicks on
 * txtadd and rl_return to its onClick; unbind reverses both and may run only once. A lookup throws
 * if a required id is missing or holds a view of another class.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class DutyRecordActivity_ViewBinding implements Unbinder {
  private DutyRecordActivity target;

  /**
   * Kept so unbind can detach the listeners; rl_return has no activity field, so its view is held
   * only here.
   */
  private View view7f090523;

  private View view7f0902c5;

  @UiThread
  public DutyRecordActivity_ViewBinding(DutyRecordActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyRecordActivity_ViewBinding(final DutyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtadd, "field 'txtadd' and method 'onClick'");
    target.txtadd = Utils.castView(view, R.id.txtadd, "field 'txtadd'", TextView.class);
    view7f090523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.rv_signin_recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_record = Utils.findRequiredViewAsType(source, R.id.recycleview_record, "field 'recycleview_record'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onClick'");
    view7f0902c5 = view;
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
    DutyRecordActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_add = null;
    target.txtadd = null;
    target.recycleview = null;
    target.recycleview_record = null;

    // Removing the listeners drops the views' link back to the captured activity.
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
