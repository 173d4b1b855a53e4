/*
 * Looks up the placeholder and RecyclerView of a PushRealAlertListActivity layout, stores them on
 * the activity, and sends alert_return clicks to its onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it throws if it is called a second time.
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

public class PushRealAlertListActivity_ViewBinding implements Unbinder {
  private PushRealAlertListActivity target;

  private View alertReturnView;

  @UiThread
  public PushRealAlertListActivity_ViewBinding(PushRealAlertListActivity target) {
    // Uses the decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushRealAlertListActivity_ViewBinding(final PushRealAlertListActivity target,
      View source) {
    this.target = target;

    View view;
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The return view is not stored on the activity. It is held in alertReturnView so unbind can
    // remove its listener.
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
    PushRealAlertListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_nodata = null;
    target.recyclerView = null;

    alertReturnView.setOnClickListener(null);
    alertReturnView = null;
  }
}
