/*
 * Connects FireHydrantActivity's @BindView fields and @OnClick method to real views. The
 * constructor looks up fl_fire, fl_nodata and rl_return in the source view and sends rl_return
 * clicks to target.onClick. The one-argument form uses the window's decor view as the source, and
 * unbind undoes every link.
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

public class FireHydrantActivity_ViewBinding implements Unbinder {
  private FireHydrantActivity target;

  /**
   * Kept so unbind can take away the click listener it set.
   */
  private View rlReturnView;

  @UiThread
  public FireHydrantActivity_ViewBinding(FireHydrantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireHydrantActivity_ViewBinding(final FireHydrantActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without these ids or with another view type fails here
    // instead of leaving null fields.
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onClick'");
    rlReturnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireHydrantActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fire = null;
    target.fl_nodata = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
