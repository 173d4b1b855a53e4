/*
 * Binds ElectricalZhongtaiActivity's two layout containers and title view, and routes clicks on
 * the return view to the activity's onClick. unbind clears those fields, detaches the listener,
 * and throws if called a second time.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ElectricalZhongtaiActivity_ViewBinding implements Unbinder {
  private ElectricalZhongtaiActivity target;

  /**
   * Held so unbind can detach its click listener.
   */
  private View electricalFireReturnView;

  @UiThread
  public ElectricalZhongtaiActivity_ViewBinding(ElectricalZhongtaiActivity target) {
    // Looks up views under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricalZhongtaiActivity_ViewBinding(final ElectricalZhongtaiActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a LinearLayout.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field " +
        "'ll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field " +
        "'ll_nodata'", LinearLayout.class);
    target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    electricalFireReturnView = view;
    // Debounced, so a quick double tap on the return view reaches onClick, and finishes the
    // activity, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricalZhongtaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;
    target.txt_electricalFire = null;

    electricalFireReturnView.setOnClickListener(null);
    electricalFireReturnView = null;
  }
}
