/*
 * Connects NearDetailsActivity's seven TextView fields and its return button to views found under
 * a source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source; each lookup goes through ButterKnife's Utils as a required view, and a click
 * on alert_return is forwarded to target.onClick through a DebouncingOnClickListener. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.example.equipment.zyprotection.activity.system.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NearDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private NearDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View alertReturnView;

  @UiThread
  public NearDetailsActivity_ViewBinding(NearDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearDetailsActivity_ViewBinding(final NearDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_alert_source = Utils.findRequiredViewAsType(source, R.id.txt_alert_source, "field 'txt_alert_source'", TextView.class);
    target.txt_show_device = Utils.findRequiredViewAsType(source, R.id.txt_show_device, "field 'txt_show_device'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_dealpersonnel = Utils.findRequiredViewAsType(source, R.id.txt_dealpersonnel, "field 'txt_dealpersonnel'", TextView.class);
    // The description string names the bound method and appears in the error ButterKnife raises
    // when the layout has no such view.
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    alertReturnView = view;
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
    NearDetailsActivity target = this.target;
    // Reading and nulling target before the other fields makes unbind usable once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_unit = null;
    target.txt_name = null;
    target.txt_address = null;
    target.txt_alert_source = null;
    target.txt_show_device = null;
    target.txt_type = null;
    target.txt_dealpersonnel = null;

    alertReturnView.setOnClickListener(null);
    alertReturnView = null;
  }
}
