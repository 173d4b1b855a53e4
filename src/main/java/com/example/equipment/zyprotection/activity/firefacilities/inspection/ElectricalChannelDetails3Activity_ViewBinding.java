/*
 * Connects ElectricalChannelDetails3Activity to its layout. The constructors look up the date
 * view, the seven info text views and the back button by id, and store the text views in the
 * activity's fields. They also route clicks on the date view and the back button to the activity's
 * onClick. unbind reverses this by clearing the fields and listeners, and may run only once per
 * binding.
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

public class ElectricalChannelDetails3Activity_ViewBinding implements Unbinder {
  private ElectricalChannelDetails3Activity target;

  private View tvSelectadateView;

  private View returnView;

  @UiThread
  public ElectricalChannelDetails3Activity_ViewBinding(ElectricalChannelDetails3Activity target) {
    // Binding against the window's decor view requires the content view to be set already, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricalChannelDetails3Activity_ViewBinding(final ElectricalChannelDetails3Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_Selectadate, "field 'tv_Selectadate' and method 'onClick'");
    target.tv_Selectadate = Utils.castView(view, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
    tvSelectadateView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
    // previous one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_ef_unit = Utils.findRequiredViewAsType(source, R.id.txt_ef_unit, "field 'txt_ef_unit'", TextView.class);
    target.txt_ef_status = Utils.findRequiredViewAsType(source, R.id.txt_ef_status, "field 'txt_ef_status'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field 'txt_ef_type'", TextView.class);
    target.txt_ef_time = Utils.findRequiredViewAsType(source, R.id.txt_ef_time, "field 'txt_ef_time'", TextView.class);
    target.txt_ef_simtime = Utils.findRequiredViewAsType(source, R.id.txt_ef_simtime, "field 'txt_ef_simtime'", TextView.class);
    target.txt_collect_time = Utils.findRequiredViewAsType(source, R.id.txt_collect_time, "field 'txt_collect_time'", TextView.class);
    target.tv_isUsing = Utils.findRequiredViewAsType(source, R.id.tv_isUsing, "field 'tv_isUsing'", TextView.class);
    // The back button is bound only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.elechanaelDetails_return, "method 'onClick'");
    returnView = view;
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
    ElectricalChannelDetails3Activity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Selectadate = null;
    target.txt_ef_unit = null;
    target.txt_ef_status = null;
    target.txt_ef_type = null;
    target.txt_ef_time = null;
    target.txt_ef_simtime = null;
    target.txt_collect_time = null;
    target.tv_isUsing = null;

    // The two clicked views are kept only so their listeners can be removed here.
    tvSelectadateView.setOnClickListener(null);
    tvSelectadateView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
