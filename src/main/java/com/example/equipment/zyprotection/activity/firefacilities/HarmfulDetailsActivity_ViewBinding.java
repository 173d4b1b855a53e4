/*
 * Connects HarmfulDetailsActivity's views to its fields and sends clicks on the date label and the
 * return button to its onClick. The constructor looks up each view by id and assigns it to the
 * fields. unbind clears those fields and the click listeners so the activity is no longer
 * referenced.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class HarmfulDetailsActivity_ViewBinding implements Unbinder {
  private HarmfulDetailsActivity target;

  private View view2131297163;

  private View view2131296431;

  @UiThread
  public HarmfulDetailsActivity_ViewBinding(HarmfulDetailsActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HarmfulDetailsActivity_ViewBinding(final HarmfulDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_Selectadate, "field 'tv_Selectadate' and method 'onClick'");
    target.tv_Selectadate = Utils.castView(view, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
    view2131297163 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_ef_unit = Utils.findRequiredViewAsType(source, R.id.txt_ef_unit, "field 'txt_ef_unit'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field 'txt_ef_type'", TextView.class);
    target.txt_channelid = Utils.findRequiredViewAsType(source, R.id.txt_channelid, "field 'txt_channelid'", TextView.class);
    target.currValue = Utils.findRequiredViewAsType(source, R.id.currValue, "field 'currValue'", TextView.class);
    target.txt_collect_time = Utils.findRequiredViewAsType(source, R.id.txt_collect_time, "field 'txt_collect_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.elechanaelDetails_return, "method 'onClick'");
    view2131296431 = view;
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
    HarmfulDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Selectadate = null;
    target.txt_ef_unit = null;
    target.txt_ef_type = null;
    target.txt_channelid = null;
    target.currValue = null;
    target.txt_collect_time = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
