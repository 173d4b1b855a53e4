/*
 * Connects FiredoorActivity's two panels to their views by id and routes debounced clicks on
 * Firedoor_return to onClick. unbind clears the fields and that listener, and it throws if called
 * again.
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

public class FiredoorActivity_ViewBinding implements Unbinder {
  private FiredoorActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131296263;

  @UiThread
  public FiredoorActivity_ViewBinding(FiredoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiredoorActivity_ViewBinding(final FiredoorActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if an id is missing from the source view or the
    // view has another type.
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Firedoor_return, "method 'onClick'");
    view2131296263 = view;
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
    FiredoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fire = null;
    target.fl_nodata = null;

    view2131296263.setOnClickListener(null);
    view2131296263 = null;
  }
}
