/*
 * Finds the two container views and the return button in the activity's view tree, assigns the
 * containers to OninspectionListActivity's fields and sends the button's clicks to its onClick;
 * unbind clears the fields and the listener again.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class OninspectionListActivity_ViewBinding implements Unbinder {
  private OninspectionListActivity target;

  private View view2131296280;

  @UiThread
  public OninspectionListActivity_ViewBinding(OninspectionListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OninspectionListActivity_ViewBinding(final OninspectionListActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // The lookup throws if the layout has no view with this id, so a missing button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.Notice_return, "method 'onClick'");
    view2131296280 = view;
    // The debouncing listener filters rapid repeat clicks before onClick is called.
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
    OninspectionListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;

    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
