/*
 * Connects ChargingGraphAC's title TextView and return button to the views found under a root
 * view, and unbind clears those links so a second unbind throws.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ChargingGraphAC_ViewBinding implements Unbinder {
  private ChargingGraphAC target;

  private View view2131296433;

  @UiThread
  public ChargingGraphAC_ViewBinding(ChargingGraphAC target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingGraphAC_ViewBinding(final ChargingGraphAC target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView, naming the field in the message.
    target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    view2131296433 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while one is still being
    // handled.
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
    ChargingGraphAC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_electricalFire = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
