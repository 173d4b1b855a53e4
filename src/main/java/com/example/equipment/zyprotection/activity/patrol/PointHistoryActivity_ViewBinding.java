/*
 * Connects PointHistoryActivity to its layout: the constructor looks up the three annotated views
 * and the return button in the given root view and assigns them, and unbind later clears them.
 */
package com.example.equipment.zyprotection.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class PointHistoryActivity_ViewBinding implements Unbinder {
  private PointHistoryActivity target;

  private View viewReturn;

  @UiThread
  public PointHistoryActivity_ViewBinding(PointHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointHistoryActivity_ViewBinding(final PointHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.point_history_title = Utils.findRequiredViewAsType(source, R.id.point_history_title, "field 'point_history_title'", TextView.class);
    // The return button is kept in viewReturn only so unbind can remove its listener; the
    // debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.point_history_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointHistoryActivity target = this.target;
    // Clearing target makes unbind one-shot: a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.point_history_title = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
