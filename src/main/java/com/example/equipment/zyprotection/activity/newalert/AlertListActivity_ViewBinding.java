/*
 * Fills AlertListActivity's refresh layout, list, filter anchor and button-bar fields from a view
 * tree. Clicks on the return and filter views go to the activity's onClick, whose switch handles
 * both ids. unbind() undoes both steps and may be called only once.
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

public class AlertListActivity_ViewBinding implements Unbinder {
  private AlertListActivity target;

  private View view2131296315;

  private View view2131296316;

  @UiThread
  public AlertListActivity_ViewBinding(AlertListActivity target) {
    // Searches from the decor view; AlertListActivity.onCreate calls setContentView before
    // binding, and this lookup depends on that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertListActivity_ViewBinding(final AlertListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Kept as a plain View with no cast; the activity only uses it as the anchor for the filter
    // pop-up.
    target.v_sellect = Utils.findRequiredView(source, R.id.v_sellect, "field 'v_sellect'");
    target.ll_fab = Utils.findRequiredViewAsType(source, R.id.ll_fab, "field 'll_fab'", LinearLayout.class);
    // No activity field receives this view; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    view2131296315 = view;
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
    AlertListActivity target = this.target;
    // Throws on a repeated call, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.v_sellect = null;
    target.ll_fab = null;

    // Detaching the listeners removes their hold on the activity.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
