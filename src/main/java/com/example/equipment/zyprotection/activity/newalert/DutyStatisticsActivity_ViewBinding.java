/*
 * Wires DutyStatisticsActivity's two RecyclerView fields and its onClick handler to views found in
 * the layout, and undoes that wiring in unbind.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class DutyStatisticsActivity_ViewBinding implements Unbinder {
  private DutyStatisticsActivity target;

  private View view2131296965;

  private View view2131296962;

  private View view2131296979;

  @UiThread
  public DutyStatisticsActivity_ViewBinding(DutyStatisticsActivity target) {
    // Without an explicit root view, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyStatisticsActivity_ViewBinding(final DutyStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id, or a view of another type, fails here, and the
    // quoted field name appears in the message.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.rv_signin_recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_record = Utils.findRequiredViewAsType(source, R.id.recycleview_record, "field 'recycleview_record'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onClick'");
    view2131296965 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three views forward to the same
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_on_date, "method 'onClick'");
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_under_date, "method 'onClick'");
    view2131296979 = view;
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
    DutyStatisticsActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.recycleview_record = null;

    // Detaching the listeners means the views no longer hold the activity through target.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
  }
}
