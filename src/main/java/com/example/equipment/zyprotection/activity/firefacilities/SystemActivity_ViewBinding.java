/*
 * Wires SystemActivity's content and no-data layouts and its return button by resource id, and
 * forwards return clicks to the activity's onClick through a debouncing listener. The click view
 * is kept in a field so unbind() can detach the listener. unbind() also nulls both layout fields
 * and throws if it is called again.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class SystemActivity_ViewBinding implements Unbinder {
  private SystemActivity target;

  private View view2131297098;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a LinearLayout makes the lookup throw, and the message
    // names the field.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.system_return, "method 'onClick'");
    view2131297098 = view;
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
    SystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;

    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
