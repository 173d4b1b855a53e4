/*
 * Binds SystemListActivity's list and no-data layouts and its return view, sending debounced
 * clicks on the return view to the activity's onClick. Construction needs the layout already
 * inflated and runs on the UI thread. unbind() reverses it once, clearing both fields and the
 * listener, and throws on a second call.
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

public class SystemListActivity_ViewBinding implements Unbinder {
  private SystemListActivity target;

  private View view2131297100;

  @UiThread
  public SystemListActivity_ViewBinding(SystemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemListActivity_ViewBinding(final SystemListActivity target, View source) {
    this.target = target;

    View view;
    // The field ll_fire is filled from the view with id ll_alert; the description string names the
    // field so a failed lookup points at it.
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_fire'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.systemmlist_return, "method 'onClick'");
    view2131297100 = view;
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
    SystemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fire = null;
    target.ll_nodata = null;

    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
