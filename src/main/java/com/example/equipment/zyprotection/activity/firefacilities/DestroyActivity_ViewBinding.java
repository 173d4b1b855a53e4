/*
 * Binds the DestroyActivity screen's list, refresh layout and no-data views to its fields, and
 * routes clicks on the back view to its onClick. unbind detaches all of this exactly once. A
 * second call throws IllegalStateException.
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

public class DestroyActivity_ViewBinding implements Unbinder {
  private DestroyActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131296433;

  @UiThread
  public DestroyActivity_ViewBinding(DestroyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroyActivity_ViewBinding(final DestroyActivity target, View source) {
    this.target = target;

    View view;
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A missing view throws an exception whose message names the method, so the layout must
    // contain this id.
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
    DestroyActivity target = this.target;
    // The target is cleared first so that a repeated unbind is caught by this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nodata = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
