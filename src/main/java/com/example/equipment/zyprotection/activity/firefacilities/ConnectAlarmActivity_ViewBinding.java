/*
 * Binds the views of a ConnectAlarmActivity screen to that activity's fields, and routes clicks on
 * two views to its onClick method. The constructor looks up each view by id under the source root
 * and casts it to the field's type. A missing or mistyped view makes the lookup throw an exception
 * whose message uses the description string given. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind then clears every field it set. It works only
 * once.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ConnectAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value marks the bindings as already cleared.
   */
  private ConnectAlarmActivity target;

  /**
   * Keeps the view that received a click listener so unbind can remove that listener later.
   */
  private View view2131296382;

  private View view2131297524;

  @UiThread
  public ConnectAlarmActivity_ViewBinding(ConnectAlarmActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectAlarmActivity_ViewBinding(final ConnectAlarmActivity target, View source) {
    this.target = target;

    View view;
    // The third argument only names the field in the exception thrown when the view is absent or
    // has the wrong type.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.txt_deviceName = Utils.findRequiredViewAsType(source, R.id.txt_deviceName, "field 'txt_deviceName'", TextView.class);
    target.txt_areaName = Utils.findRequiredViewAsType(source, R.id.txt_areaName, "field 'txt_areaName'", TextView.class);
    target.txt_onlineState = Utils.findRequiredViewAsType(source, R.id.txt_onlineState, "field 'txt_onlineState'", TextView.class);
    target.txt_lastOnlineDate = Utils.findRequiredViewAsType(source, R.id.txt_lastOnlineDate, "field 'txt_lastOnlineDate'", TextView.class);
    target.txt_productName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txt_productName'", TextView.class);
    target.txt_Show_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_Show_offshoot, "field 'txt_Show_offshoot'", TextView.class);
    target.txt_deviceCodet = Utils.findRequiredViewAsType(source, R.id.txt_deviceCodet, "field 'txt_deviceCodet'", TextView.class);
    target.txt_nation = Utils.findRequiredViewAsType(source, R.id.txt_nation, "field 'txt_nation'", TextView.class);
    target.txt_deviceModel = Utils.findRequiredViewAsType(source, R.id.txt_deviceModel, "field 'txt_deviceModel'", TextView.class);
    target.txt_Show_type = Utils.findRequiredViewAsType(source, R.id.txt_Show_type, "field 'txt_Show_type'", TextView.class);
    target.txt_networkType = Utils.findRequiredViewAsType(source, R.id.txt_networkType, "field 'txt_networkType'", TextView.class);
    target.txt_Show_time = Utils.findRequiredViewAsType(source, R.id.txt_Show_time, "field 'txt_Show_time'", TextView.class);
    target.txt_Show_simtime = Utils.findRequiredViewAsType(source, R.id.txt_Show_simtime, "field 'txt_Show_simtime'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.connecta_return, "method 'onClick'");
    view2131296382 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled. A quick double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views call the same onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.txt_state, "method 'onClick'");
    view2131297524 = view;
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
    ConnectAlarmActivity target = this.target;
    // A second unbind fails here with IllegalStateException instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is stopped by the guard above.
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;
    target.txt_deviceName = null;
    target.txt_areaName = null;
    target.txt_onlineState = null;
    target.txt_lastOnlineDate = null;
    target.txt_productName = null;
    target.txt_Show_offshoot = null;
    target.txt_deviceCodet = null;
    target.txt_nation = null;
    target.txt_deviceModel = null;
    target.txt_Show_type = null;
    target.txt_networkType = null;
    target.txt_Show_time = null;
    target.txt_Show_simtime = null;
    target.txt_description = null;

    // Removing the listeners releases the anonymous classes, which still reference the activity
    // through the captured target.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
