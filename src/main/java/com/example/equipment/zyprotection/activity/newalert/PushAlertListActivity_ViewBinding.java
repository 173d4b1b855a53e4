/*
 * Finds the placeholder and RecyclerView of a PushAlertListActivity layout, assigns them to the
 * activity's fields, and forwards alert_return clicks to its onClick. unbind nulls those fields
 * and removes the listener, and it throws if it is called twice.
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

public class PushAlertListActivity_ViewBinding implements Unbinder {
  private PushAlertListActivity target;

  private View alertReturnView;

  @UiThread
  public PushAlertListActivity_ViewBinding(PushAlertListActivity target) {
    // The decor-view form requires the content view to be set already, because every lookup
    // happens in the next constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushAlertListActivity_ViewBinding(final PushAlertListActivity target, View source) {
    this.target = target;

    View view;
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The return view is kept in alertReturnView only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    alertReturnView = view;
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
    PushAlertListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_nodata = null;
    target.recyclerView = null;

    alertReturnView.setOnClickListener(null);
    alertReturnView = null;
  }
}
