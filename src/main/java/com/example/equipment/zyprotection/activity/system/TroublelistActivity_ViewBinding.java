/*
 * Wires TroublelistActivity's two layout fields and its return-button click to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as root. unbind works once: it clears the fields and the click listener, and throws if called
 * again.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class TroublelistActivity_ViewBinding implements Unbinder {
  private TroublelistActivity target;

  /**
   * The return button, kept so unbind can detach its listener.
   */
  private View view2131296484;

  @UiThread
  public TroublelistActivity_ViewBinding(TroublelistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroublelistActivity_ViewBinding(final TroublelistActivity target, View source) {
    this.target = target;

    View view;
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.firealert_return, "method 'onClick'");
    view2131296484 = view;
    // Clicks are debounced and then forwarded to the activity's onClick.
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
    TroublelistActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fire = null;
    target.fl_nodata = null;

    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
