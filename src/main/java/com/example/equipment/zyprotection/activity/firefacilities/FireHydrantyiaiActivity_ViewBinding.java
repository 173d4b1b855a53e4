/*
 * Connects FireHydrantyiaiActivity's annotated fields and click method to views. The constructor
 * looks up each view by id in the given source and assigns it to the matching target field. It
 * also attaches debouncing click listeners to version_ccannel and txt_state, and both call
 * onClicks. unbind undoes all of this and may run only once.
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

public class FireHydrantyiaiActivity_ViewBinding implements Unbinder {
  private FireHydrantyiaiActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297596;

  private View view2131297524;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after setContentView.
   */
  @UiThread
  public FireHydrantyiaiActivity_ViewBinding(FireHydrantyiaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireHydrantyiaiActivity_ViewBinding(final FireHydrantyiaiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent from
    // the source or the view is of another type.
    target.txt_onlineState = Utils.findRequiredViewAsType(source, R.id.txt_onlineState, "field 'txt_onlineState'", TextView.class);
    target.txt_Show_unit = Utils.findRequiredViewAsType(source, R.id.txt_Show_unit, "field 'txt_Show_unit'", TextView.class);
    target.txt_productName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txt_productName'", TextView.class);
    target.txt_Show_type = Utils.findRequiredViewAsType(source, R.id.txt_Show_type, "field 'txt_Show_type'", TextView.class);
    target.txt_devSerialNo = Utils.findRequiredViewAsType(source, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
    target.txt_Show_location = Utils.findRequiredViewAsType(source, R.id.txt_Show_location, "field 'txt_Show_location'", TextView.class);
    target.txt_comments = Utils.findRequiredViewAsType(source, R.id.txt_comments, "field 'txt_comments'", TextView.class);
    target.txt_Show_lastDate = Utils.findRequiredViewAsType(source, R.id.txt_Show_lastDate, "field 'txt_Show_lastDate'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.alarmState = Utils.findRequiredViewAsType(source, R.id.alarmState, "field 'alarmState'", TextView.class);
    target.faultState = Utils.findRequiredViewAsType(source, R.id.faultState, "field 'faultState'", TextView.class);
    target.StateBean = Utils.findRequiredViewAsType(source, R.id.StateBean, "field 'StateBean'", TextView.class);
    target.pressure = Utils.findRequiredViewAsType(source, R.id.pressure, "field 'pressure'", TextView.class);
    target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", TextView.class);
    target.volTage = Utils.findRequiredViewAsType(source, R.id.volTage, "field 'volTage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_ccannel, "method 'onClicks'");
    view2131297596 = view;
    // The debouncing listener ignores a further click delivered before the main thread has handled
    // the previous one. It then forwards the view to onClicks, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_state, "method 'onClicks'");
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireHydrantyiaiActivity target = this.target;
    // A second unbind finds target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_onlineState = null;
    target.txt_Show_unit = null;
    target.txt_productName = null;
    target.txt_Show_type = null;
    target.txt_devSerialNo = null;
    target.txt_Show_location = null;
    target.txt_comments = null;
    target.txt_Show_lastDate = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;
    target.alarmState = null;
    target.faultState = null;
    target.StateBean = null;
    target.pressure = null;
    target.wendu = null;
    target.volTage = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
