/*
 * Connects a NBDeviceDetailsActivity to its layout: the constructor finds each annotated field's
 * view by id under the source view and stores it in the activity, then gives four clickable views
 * listeners that all call the activity's single onClick. unbind reverses this by clearing the
 * activity fields and detaching the listeners, and may run only once per binding object.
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

public class NBDeviceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private NBDeviceDetailsActivity target;

  /**
   * The four click views are kept so unbind can detach their listeners later.
   */
  private View nbReturnView;
  private View tvEditorView;
  private View tvMuteView;
  private View llThelogView;

  @UiThread
  public NBDeviceDetailsActivity_ViewBinding(NBDeviceDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NBDeviceDetailsActivity_ViewBinding(final NBDeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field from the description string, when the id is
    // missing or the view has another type, so removing one of these ids from the layout breaks
    // binding at startup.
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
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    nbReturnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, and each of the four listeners passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "method 'onClick'");
    tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute, "method 'onClick'");
    tvMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Thelog, "method 'onClick'");
    llThelogView = view;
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
    NBDeviceDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
    target.txt_description = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;

    // Removing each listener breaks the link from the view back to the activity whose onClick it
    // calls.
    nbReturnView.setOnClickListener(null);
    nbReturnView = null;
    tvEditorView.setOnClickListener(null);
    tvEditorView = null;
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    llThelogView.setOnClickListener(null);
    llThelogView = null;
  }
}
