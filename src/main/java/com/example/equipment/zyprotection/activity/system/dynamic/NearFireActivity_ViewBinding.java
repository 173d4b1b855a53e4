/*
 * Connects NearFireActivity's two LinearLayout fields, fl_fire and fl_nodata, and its
 * firealert_return button to views found under a source view, by default the window's decor view.
 * Clicks are forwarded through a DebouncingOnClickListener to target.onClick. unbind clears target
 * first, so a second call throws IllegalStateException, then nulls both fields and detaches the
 * listener.
 */
package com.example.equipment.zyprotection.activity.system.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NearFireActivity_ViewBinding implements Unbinder {
  private NearFireActivity target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View firealertReturnView;

  @UiThread
  public NearFireActivity_ViewBinding(NearFireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearFireActivity_ViewBinding(final NearFireActivity target, View source) {
    this.target = target;

    View view;
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    // Fails with an error naming the onClick method when the layout has no firealert_return view.
    view = Utils.findRequiredView(source, R.id.firealert_return, "method 'onClick'");
    firealertReturnView = view;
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
    NearFireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fire = null;
    target.fl_nodata = null;

    firealertReturnView.setOnClickListener(null);
    firealertReturnView = null;
  }
}
