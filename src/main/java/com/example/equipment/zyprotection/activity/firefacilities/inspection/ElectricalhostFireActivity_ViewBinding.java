/*
 * Binds ElectricalhostFireActivity's three view fields and its return button to views under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the root. Required-view lookups throw if any id is missing from the layout. Clicks on the return
 * button pass through a DebouncingOnClickListener into the activity's onClick.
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

public class ElectricalhostFireActivity_ViewBinding implements Unbinder {
  private ElectricalhostFireActivity target;

  private View view2131296433;

  @UiThread
  public ElectricalhostFireActivity_ViewBinding(ElectricalhostFireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricalhostFireActivity_ViewBinding(final ElectricalhostFireActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    // view2131296433 keeps the return button so that unbind can detach its listener.
    view2131296433 = view;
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
    ElectricalhostFireActivity target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;
    target.txt_electricalFire = null;

    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
