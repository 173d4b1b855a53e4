/*
 * Binds the eleven layout fields of otherDeviceDetailsActivity and routes the return button's
 * click to its onClick, all looked up under one root view. The one-argument constructor uses the
 * window's decor view as that root. unbind runs once: it nulls every bound field, detaches the
 * click listener, and throws if called a second time.
 */
package com.example.equipment.zyprotection.activity.system.deviceDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class otherDeviceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private otherDeviceDetailsActivity target;

  /**
   * The return button, kept so unbind can remove its listener.
   */
  private View view2131296827;

  @UiThread
  public otherDeviceDetailsActivity_ViewBinding(otherDeviceDetailsActivity target) {
    // Binding against the decor view finds every id in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public otherDeviceDetailsActivity_ViewBinding(final otherDeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.txt_deviceName = Utils.findRequiredViewAsType(source, R.id.txt_deviceName, "field 'txt_deviceName'", TextView.class);
    target.txt_devSerialNo = Utils.findRequiredViewAsType(source, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_onlineState = Utils.findRequiredViewAsType(source, R.id.txt_onlineState, "field 'txt_onlineState'", TextView.class);
    target.txt_workState = Utils.findRequiredViewAsType(source, R.id.txt_workState, "field 'txt_workState'", TextView.class);
    target.txt_moduleType = Utils.findRequiredViewAsType(source, R.id.txt_moduleType, "field 'txt_moduleType'", TextView.class);
    target.txt_productName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txt_productName'", TextView.class);
    target.txt_deviceModel = Utils.findRequiredViewAsType(source, R.id.txt_deviceModel, "field 'txt_deviceModel'", TextView.class);
    target.ll_moduleType = Utils.findRequiredViewAsType(source, R.id.ll_moduleType, "field 'll_moduleType'", LinearLayout.class);
    // The button itself has no field; its click is the only binding made for it.
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    view2131296827 = view;
    // Clicks are debounced and then passed to the activity's onClick, which checks the view id.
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
    // The target is copied and the field cleared before any other work, so a second call throws
    // instead of clearing twice.
    otherDeviceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's views from this binding; the fields must be
    // bound again before use.
    target.ll_According = null;
    target.ll_Nodata = null;
    target.txt_deviceName = null;
    target.txt_devSerialNo = null;
    target.txt_location = null;
    target.txt_onlineState = null;
    target.txt_workState = null;
    target.txt_moduleType = null;
    target.txt_productName = null;
    target.txt_deviceModel = null;
    target.ll_moduleType = null;

    // The listener captures the activity, so it is removed before the button reference is dropped.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
