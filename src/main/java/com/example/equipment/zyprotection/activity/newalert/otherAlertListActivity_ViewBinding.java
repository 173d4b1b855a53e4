/*
 * Connects the activity's annotated view fields to views found under a root view and sends clicks
 * on the return and select views to the activity's onClick. The constructor must run before those
 * fields are read. unbind undoes both the field assignments and the click listeners, and it can
 * run only once per binding.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class otherAlertListActivity_ViewBinding implements Unbinder {
  private otherAlertListActivity target;

  private View view2131296315;

  private View view2131296316;

  @UiThread
  public otherAlertListActivity_ViewBinding(otherAlertListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public otherAlertListActivity_ViewBinding(final otherAlertListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the quoted text only names the field in
    // that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.v_sellect = Utils.findRequiredView(source, R.id.v_sellect, "field 'v_sellect'");
    target.ll_fab = Utils.findRequiredViewAsType(source, R.id.ll_fab, "field 'll_fab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    view2131296315 = view;
    // Both listeners call the same onClick, which tells the views apart by id; the debouncing base
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_selected, "method 'onClick'");
    view2131296316 = view;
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
    otherAlertListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.v_sellect = null;
    target.ll_fab = null;

    // Removing the listeners drops their references to the activity.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
