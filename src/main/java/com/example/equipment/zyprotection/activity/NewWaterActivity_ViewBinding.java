/*
 * Connects NewWaterActivity to its layout: looks up the two LinearLayout fields and the return
 * button under a given root view and routes return-button clicks to the activity's onClick, while
 * unbind undoes all of it.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NewWaterActivity_ViewBinding implements Unbinder {
  private NewWaterActivity target;

  private View view2131297612;

  @UiThread
  public NewWaterActivity_ViewBinding(NewWaterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWaterActivity_ViewBinding(final NewWaterActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.water_return, "method 'onClick'");
    view2131297612 = view;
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
    NewWaterActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;

    view2131297612.setOnClickListener(null);
    view2131297612 = null;
  }
}
