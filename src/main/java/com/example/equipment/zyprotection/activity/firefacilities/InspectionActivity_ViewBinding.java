/*
 * Binds only InspectionActivity's return button, routing its clicks to onClick through a
 * debouncing listener; unbind removes the listener and drops the references.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class InspectionActivity_ViewBinding implements Unbinder {
  private InspectionActivity target;

  private View view2131296538;

  @UiThread
  public InspectionActivity_ViewBinding(InspectionActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionActivity_ViewBinding(final InspectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.inspection_return, "method 'onClick'");
    view2131296538 = view;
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
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
