/*
 * Binds ZhongBangGraphAC's txt_electricalFire field and routes clicks on electricalFire_return to
 * its onClick. Views are looked up under the activity's decor view unless a root view is given,
 * and unbind clears both bindings.
 */
package com.example.equipment.zyprotection.activity.electrical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ZhongBangGraphAC_ViewBinding implements Unbinder {
  private ZhongBangGraphAC target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View view2131296433;

  @UiThread
  public ZhongBangGraphAC_ViewBinding(ZhongBangGraphAC target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongBangGraphAC_ViewBinding(final ZhongBangGraphAC target, View source) {
    this.target = target;

    View view;
    target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    view2131296433 = view;
    // Clicks pass through DebouncingOnClickListener, which ignores rapid repeats.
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
    ZhongBangGraphAC target = this.target;
    // Throws on a repeated unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_electricalFire = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
