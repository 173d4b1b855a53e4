/*
 * Binds ChargingChannelActivity's annotated fields to views in its layout, which has the same ids
 * as the device list, and sends the back button's clicks to its onClick; unbind clears every field
 * and the listener. The one-argument constructor looks the views up from the window's decor view,
 * and the two-argument one fails when a required id is absent. unbind throws if it is called a
 * second time.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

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

public class ChargingChannelActivity_ViewBinding implements Unbinder {
  private ChargingChannelActivity target;

  /**
   * Kept so unbind can remove the listener set below.
   */
  private View rlReturnView;

  @UiThread
  public ChargingChannelActivity_ViewBinding(ChargingChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingChannelActivity_ViewBinding(final ChargingChannelActivity target, View source) {
    this.target = target;

    View view;
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onClick'");
    rlReturnView = view;
    // The debouncing listener passes each accepted click on to the activity's onClick.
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
    ChargingChannelActivity target = this.target;
    // target serves as the bound flag; nulling it on the next line makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fire = null;
    target.fl_nodata = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
