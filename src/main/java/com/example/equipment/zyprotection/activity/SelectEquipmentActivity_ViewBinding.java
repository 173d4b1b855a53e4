/*
 * Connects SelectEquipmentActivity to its layout: it finds the radio group and the list by id and
 * stores them in the activity's fields, then hooks the return and confirm views so that a tap
 * calls the activity's onClick(View). unbind undoes both steps and may run only once per binding.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class SelectEquipmentActivity_ViewBinding implements Unbinder {
  private SelectEquipmentActivity target;

  /**
   * The two clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewReturn;

  private View viewDetermine;

  @UiThread
  public SelectEquipmentActivity_ViewBinding(SelectEquipmentActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEquipmentActivity_ViewBinding(final SelectEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; a missing id or a view of the wrong type fails the bind, and the
    // quoted text names the field or method involved.
    target.rg_select_type = Utils.findRequiredViewAsType(source, R.id.rg_select_type, "field 'rg_select_type'", RadioGroup.class);
    target.rv_select_equipment = Utils.findRequiredViewAsType(source, R.id.rv_select_equipment, "field 'rv_select_equipment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_return, "method 'onClick'");
    viewReturn = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_determine, "method 'onClick'");
    viewDetermine = view;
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
    SelectEquipmentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_select_type = null;
    target.rv_select_equipment = null;

    // Listeners are removed before the references are dropped, so the views no longer call the
    // released activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
