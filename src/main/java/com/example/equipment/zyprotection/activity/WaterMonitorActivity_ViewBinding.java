/*
 * Connects a WaterMonitorActivity to its views: the constructor finds the two required
 * LinearLayouts, ll_According and ll_Nodata, under a root view and stores them on the activity. It
 * also sends taps on water_return to the activity's onClick through a debouncing listener. unbind
 * clears these links and throws if called a second time.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class WaterMonitorActivity_ViewBinding implements Unbinder {
  private WaterMonitorActivity target;

  private View waterReturnView;

  @UiThread
  public WaterMonitorActivity_ViewBinding(WaterMonitorActivity target) {
    // With no root given, the decor view is searched, so setContentView must already have run, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMonitorActivity_ViewBinding(final WaterMonitorActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    // The description strings are used only in the error raised when a required view is missing.
    view = Utils.findRequiredView(source, R.id.water_return, "method 'onClick'");
    waterReturnView = view;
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
    WaterMonitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above makes a repeated unbind throw rather than
    // touch views already released.
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;

    waterReturnView.setOnClickListener(null);
    waterReturnView = null;
  }
}
