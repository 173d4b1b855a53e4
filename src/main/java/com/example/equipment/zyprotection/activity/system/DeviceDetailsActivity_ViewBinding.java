/*
 * Finds the fifteen layout views DeviceDetailsActivity reads and writes, and assigns each one to
 * its matching field. It also routes taps on the return control to the activity's onClick. The
 * single-argument constructor searches the activity window's decor view, and the two-argument form
 * searches a supplied root. unbind nulls every field and detaches the listener, and it throws if
 * called again after the bindings are cleared.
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

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  private DeviceDetailsActivity target;

  /**
   * Holds the return control separately because it has no field on the activity but still needs
   * its listener removed in unbind.
   */
  private View view7f09023b;

  @UiThread
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // Passing the decor view means the ids are searched across the entire window, not just the
    // content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not the given class. The
    // quoted string identifies the field in that error.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.txt_deviceName = Utils.findRequiredViewAsType(source, R.id.txt_deviceName, "field 'txt_deviceName'", TextView.class);
    target.txt_nbType = Utils.findRequiredViewAsType(source, R.id.txt_nbType, "field 'txt_nbType'", TextView.class);
    target.txt_devSerialNo = Utils.findRequiredViewAsType(source, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_csq = Utils.findRequiredViewAsType(source, R.id.txt_csq, "field 'txt_csq'", TextView.class);
    target.txt_cell_id = Utils.findRequiredViewAsType(source, R.id.txt_cell_id, "field 'txt_cell_id'", TextView.class);
    target.txt_batteryLevel = Utils.findRequiredViewAsType(source, R.id.txt_batteryLevel, "field 'txt_batteryLevel'", TextView.class);
    target.txt_onlineState = Utils.findRequiredViewAsType(source, R.id.txt_onlineState, "field 'txt_onlineState'", TextView.class);
    target.txt_workState = Utils.findRequiredViewAsType(source, R.id.txt_workState, "field 'txt_workState'", TextView.class);
    target.txt_sourceType = Utils.findRequiredViewAsType(source, R.id.txt_sourceType, "field 'txt_sourceType'", TextView.class);
    target.txt_moduleType = Utils.findRequiredViewAsType(source, R.id.txt_moduleType, "field 'txt_moduleType'", TextView.class);
    target.txt_ContentCard = Utils.findRequiredViewAsType(source, R.id.txt_ContentCard, "field 'txt_ContentCard'", TextView.class);
    target.txt_lastdata = Utils.findRequiredViewAsType(source, R.id.txt_lastdata, "field 'txt_lastdata'", TextView.class);
    // The description text names the handler method so a lookup failure points at onClick instead
    // of a field.
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    view7f09023b = view;
    // Debouncing drops repeated taps that arrive in quick succession, so onClick is not called
    // twice for one press.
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
    DeviceDetailsActivity target = this.target;
    // Clearing target first makes this check reject any second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references its views after unbinding.
    target.ll_According = null;
    target.ll_Nodata = null;
    target.txt_deviceName = null;
    target.txt_nbType = null;
    target.txt_devSerialNo = null;
    target.txt_location = null;
    target.txt_csq = null;
    target.txt_cell_id = null;
    target.txt_batteryLevel = null;
    target.txt_onlineState = null;
    target.txt_workState = null;
    target.txt_sourceType = null;
    target.txt_moduleType = null;
    target.txt_ContentCard = null;
    target.txt_lastdata = null;

    // Removing the listener releases the anonymous class's captured reference to the activity.
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
  }
}
