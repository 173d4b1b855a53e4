/*
 * Connects ElectricalChannelDetailsActivity's annotated fields to the views in its layout and
 * sends clicks on the date label and the return button to its onClick. The constructor finds each
 * view by id, checks its type, and assigns it to the activity's field. Both click listeners are
 * DebouncingOnClickListener instances. unbind clears those fields and listeners and may run only
 * once.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ElectricalChannelDetailsActivity_ViewBinding implements Unbinder {
  private ElectricalChannelDetailsActivity target;

  private View viewReturn;

  private View viewSelectadate;

  @UiThread
  public ElectricalChannelDetailsActivity_ViewBinding(ElectricalChannelDetailsActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricalChannelDetailsActivity_ViewBinding(final ElectricalChannelDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent from the layout;
    // the same view serves as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_Selectadate, "field 'tv_Selectadate' and method 'onClick'");
    target.tv_Selectadate = Utils.castView(view, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
    viewSelectadate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txt_ef_unit = Utils.findRequiredViewAsType(source, R.id.txt_ef_unit, "field 'txt_ef_unit'", TextView.class);
    target.txt_ef_status = Utils.findRequiredViewAsType(source, R.id.txt_ef_status, "field 'txt_ef_status'", TextView.class);
    target.txt_ef_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_ef_offshoot, "field 'txt_ef_offshoot'", TextView.class);
    target.txt_ef_address = Utils.findRequiredViewAsType(source, R.id.txt_ef_address, "field 'txt_ef_address'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field 'txt_ef_type'", TextView.class);
    target.txt_ef_time = Utils.findRequiredViewAsType(source, R.id.txt_ef_time, "field 'txt_ef_time'", TextView.class);
    target.txt_ef_simtime = Utils.findRequiredViewAsType(source, R.id.txt_ef_simtime, "field 'txt_ef_simtime'", TextView.class);
    target.txt_collect_time = Utils.findRequiredViewAsType(source, R.id.txt_collect_time, "field 'txt_collect_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.elechanaelDetails_return, "method 'onClick'");
    // Kept only so unbind can remove its listener; the return button has no field in the activity.
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricalChannelDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Selectadate = null;
    target.txt_ef_unit = null;
    target.txt_ef_status = null;
    target.txt_ef_offshoot = null;
    target.txt_ef_address = null;
    target.txt_ef_type = null;
    target.txt_ef_time = null;
    target.txt_ef_simtime = null;
    target.txt_collect_time = null;

    // Removing the listeners stops both views from keeping a reference to the activity after
    // unbind.
    viewSelectadate.setOnClickListener(null);
    viewSelectadate = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
