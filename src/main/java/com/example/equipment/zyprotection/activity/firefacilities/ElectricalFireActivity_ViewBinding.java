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

/**
 * Binds an ElectricalFireActivity's list, empty-state layout and refresh layout from the window's
 * view tree, and sends debounced taps on the return view to the activity's onClick. unbind clears
 * these fields and detaches the listener, and it throws if it is called twice.
 */
public class ElectricalFireActivity_ViewBinding implements Unbinder {
  private ElectricalFireActivity target;

  /**
   * Kept so unbind can remove the return view's click listener.
   */
  private View view2131296433;

  @UiThread
  public ElectricalFireActivity_ViewBinding(ElectricalFireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricalFireActivity_ViewBinding(final ElectricalFireActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so layout mismatches
    // surface at bind time.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    view2131296433 = view;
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
    ElectricalFireActivity target = this.target;
    // Guards against unbinding twice: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nodata = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
