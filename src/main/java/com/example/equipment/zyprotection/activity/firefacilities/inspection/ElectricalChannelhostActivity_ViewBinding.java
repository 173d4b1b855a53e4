/*
 * Wires the views of an ElectricalChannelhostActivity to its fields and click handler, and undoes
 * that wiring on unbind. The constructor looks up each view by id under the given root and casts
 * it to the field's type. Clicks on three views all go to the activity's single onClick, which
 * tells them apart by view id. Those three clickable views are also kept here so unbind can detach
 * their listeners, and unbind may run only once per binding.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ElectricalChannelhostActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ElectricalChannelhostActivity target;

  /**
   * Kept only so unbind can remove the click listener; txt_isUsing is both a bound field and a
   * click source.
   */
  private View txtIsUsingView;
  private View elechanaelDetailsReturnView;
  private View llSelectadateView;

  @UiThread
  public ElectricalChannelhostActivity_ViewBinding(ElectricalChannelhostActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricalChannelhostActivity_ViewBinding(final ElectricalChannelhostActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that message.
    target.tv_Selectadate = Utils.findRequiredViewAsType(source, R.id.tv_Selectadate, "field " +
        "'tv_Selectadate'", TextView.class);
    target.txt_ef_unit = Utils.findRequiredViewAsType(source, R.id.txt_ef_unit, "field " +
        "'txt_ef_unit'", TextView.class);
    target.txt_ef_status = Utils.findRequiredViewAsType(source, R.id.txt_ef_status, "field " +
        "'txt_ef_status'", TextView.class);
    target.txt_ef_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_ef_offshoot, "field " +
        "'txt_ef_offshoot'", TextView.class);
    target.txt_ef_address = Utils.findRequiredViewAsType(source, R.id.txt_ef_address, "field " +
        "'txt_ef_address'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field " +
        "'txt_ef_type'", TextView.class);
    target.txt_collect_time = Utils.findRequiredViewAsType(source, R.id.txt_collect_time, "field "
        + "'txt_collect_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_isUsing, "field 'txt_isUsing' and method " +
        "'onClick'");
    target.txt_isUsing = Utils.castView(view, R.id.txt_isUsing, "field 'txt_isUsing'", TextView
        .class);
    txtIsUsingView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onClick once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rg_valueType = Utils.findRequiredViewAsType(source, R.id.rg_valueType, "field " +
        "'rg_valueType'", RadioGroup.class);
    target.rb_leakage = Utils.findRequiredViewAsType(source, R.id.rb_leakage, "field " +
        "'rb_leakage'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.elechanaelDetails_return, "method 'onClick'");
    elechanaelDetailsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Selectadate, "method 'onClick'");
    llSelectadateView = view;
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
    ElectricalChannelhostActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Selectadate = null;
    target.txt_ef_unit = null;
    target.txt_ef_status = null;
    target.txt_ef_offshoot = null;
    target.txt_ef_address = null;
    target.txt_ef_type = null;
    target.txt_collect_time = null;
    target.txt_isUsing = null;
    target.rg_valueType = null;
    target.rb_leakage = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    txtIsUsingView.setOnClickListener(null);
    txtIsUsingView = null;
    elechanaelDetailsReturnView.setOnClickListener(null);
    elechanaelDetailsReturnView = null;
    llSelectadateView.setOnClickListener(null);
    llSelectadateView = null;
  }
}
