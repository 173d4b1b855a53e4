/*
 * Connects OninspectionActivity's seven layout fields and its return-button handler to views found
 * under a root view. The one-argument constructor uses the window's decor view as that root.
 * unbind clears every field and the listener once, and a second call throws.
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

public class OninspectionActivity_ViewBinding implements Unbinder {
  private OninspectionActivity target;

  /**
   * Kept so that unbind can remove the return button's listener.
   */
  private View view2131296840;

  @UiThread
  public OninspectionActivity_ViewBinding(OninspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OninspectionActivity_ViewBinding(final OninspectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type, so all seven views must
    // exist in the layout.
    target.txt_ef_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_ef_offshoot, "field 'txt_ef_offshoot'", TextView.class);
    target.txt_ef_address = Utils.findRequiredViewAsType(source, R.id.txt_ef_address, "field 'txt_ef_address'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field 'txt_ef_type'", TextView.class);
    target.txt_Sign_record = Utils.findRequiredViewAsType(source, R.id.txt_Sign_record, "field 'txt_Sign_record'", TextView.class);
    target.txt_ef_time = Utils.findRequiredViewAsType(source, R.id.txt_ef_time, "field 'txt_ef_time'", TextView.class);
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_oninspection, "field 'll_fire'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.oninspection_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oninspection_return, "method 'onClick'");
    view2131296840 = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables them, then
    // calls the activity's onClick.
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
    OninspectionActivity target = this.target;
    // Fails fast on a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_ef_offshoot = null;
    target.txt_ef_address = null;
    target.txt_ef_type = null;
    target.txt_Sign_record = null;
    target.txt_ef_time = null;
    target.ll_fire = null;
    target.ll_nodata = null;

    view2131296840.setOnClickListener(null);
    view2131296840 = null;
  }
}
