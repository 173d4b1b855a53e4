/*
 * Binds ZhongBangAC's four view fields and its return button to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the activity's window decor view as the
 * root. Clicks on electricalFire_return are forwarded to the activity's onClick.
 */
package com.example.equipment.zyprotection.activity.electrical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhongBangAC_ViewBinding implements Unbinder {
  private ZhongBangAC target;

  /**
   * Kept so unbind can detach the click listener from the return button.
   */
  private View view2131296433;

  @UiThread
  public ZhongBangAC_ViewBinding(ZhongBangAC target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongBangAC_ViewBinding(final ZhongBangAC target, View source) {
    this.target = target;

    View view;
    target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    view2131296433 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling onClick.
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
    ZhongBangAC target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_electricalFire = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_nodata = null;

    // Removes the listener so the button no longer calls back into the activity.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
