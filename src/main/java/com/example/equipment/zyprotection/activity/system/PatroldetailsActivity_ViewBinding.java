/*
 * Connects PatroldetailsActivity to its layout: four text views and two containers go into the
 * activity's fields, and both the return button and the message row send clicks to the activity's
 * single onClick, which tells them apart by view id. The two clickable views are kept in fields so
 * that unbind can detach their listeners after clearing the activity's fields.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class PatroldetailsActivity_ViewBinding implements Unbinder {
  private PatroldetailsActivity target;

  private View view2131296840;

  private View view2131296708;

  @UiThread
  public PatroldetailsActivity_ViewBinding(PatroldetailsActivity target) {
    // The window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatroldetailsActivity_ViewBinding(final PatroldetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_ef_address = Utils.findRequiredViewAsType(source, R.id.txt_ef_address, "field 'txt_ef_address'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field 'txt_ef_type'", TextView.class);
    target.txt_ef_time = Utils.findRequiredViewAsType(source, R.id.txt_ef_time, "field 'txt_ef_time'", TextView.class);
    // The ll_fire field is filled from the ll_oninspection id, not from an id of the same name.
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_oninspection, "field 'll_fire'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.oninspection_nodata, "field 'll_nodata'", LinearLayout.class);
    // A missing view for any of these ids throws here, at bind time, instead of later.
    view = Utils.findRequiredView(source, R.id.oninspection_return, "method 'onClick'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares onClick with the return button; the switch in the activity separates the two by id.
    view = Utils.findRequiredView(source, R.id.ll_massage, "method 'onClick'");
    view2131296708 = view;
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
    PatroldetailsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_time = null;
    target.txt_ef_address = null;
    target.txt_ef_type = null;
    target.txt_ef_time = null;
    target.ll_fire = null;
    target.ll_nodata = null;

    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
  }
}
