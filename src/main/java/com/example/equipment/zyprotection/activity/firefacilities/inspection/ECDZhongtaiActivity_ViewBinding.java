/*
 * Binds ECDZhongtaiActivity's views: each TextView is looked up by id in the window's decor view
 * and stored in the activity's field. tv_Selectadate and the return view are both routed to
 * target.onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * removing both listeners. A second unbind call throws.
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

public class ECDZhongtaiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ECDZhongtaiActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view;
  private View view2;

  @UiThread
  public ECDZhongtaiActivity_ViewBinding(ECDZhongtaiActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECDZhongtaiActivity_ViewBinding(final ECDZhongtaiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_Selectadate, "field 'tv_Selectadate' and method 'onClick'");
    target.tv_Selectadate = Utils.castView(view, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
    this.view = view;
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
    target.currType = Utils.findRequiredViewAsType(source, R.id.currType, "field 'currType'", TextView.class);
    target.currValue = Utils.findRequiredViewAsType(source, R.id.currValue, "field 'currValue'", TextView.class);
    // Only the click is bound here; the return view is not stored in any activity field.
    view2 = Utils.findRequiredView(source, R.id.elechanaelDetails_return, "method 'onClick'");
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ECDZhongtaiActivity target = this.target;
    // Guards against a second unbind after target was cleared.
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
    target.currType = null;
    target.currValue = null;

    // Detaches both listeners so they no longer reach the activity through target.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
