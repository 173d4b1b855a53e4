/*
 * Wires AlertParticularsActivity's view fields to the views in its layout and puts a click
 * listener on six views. Each listener forwards the tapped view to the activity's onClick(View),
 * which tells the taps apart by view id. The constructor looks every id up under one root view, so
 * it must run after the layout has been inflated. unbind() later detaches the listeners and clears
 * the activity's fields, and it can succeed only once per binding.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Binds the alert detail fields and routes the return, real fire, false alarm, to-repair,
 * confirm and mute taps to onClick(View).
 */
public class AlertParticularsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private AlertParticularsActivity target;

  /**
   * Kept only so that unbind() can remove the listener from the confirm view. The five view fields
   * below exist for the same reason.
   */
  private View tvConfirmView;

  private View tvMuteView;

  private View alertparticularsReturnView;

  private View txtAlarmFireView;

  private View txtAlarmErrorView;

  private View txtAlarmMaintenanceView;

  @UiThread
  public AlertParticularsActivity_ViewBinding(AlertParticularsActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, so the same lookups can run on any view that contains the
   * layout's ids. Each required lookup throws an exception naming the field or method when its id
   * is absent. A layout change that drops one of these ids therefore fails here, at bind time,
   * instead of later through a null field.
   */
  @UiThread
  public AlertParticularsActivity_ViewBinding(final AlertParticularsActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequiredViewAsType call both finds the view and checks its class. Changing a
    // view's type in the layout means changing the class here and the field type in the activity
    // together.
    target.txt_show_particulars_type = Utils.findRequiredViewAsType(source, R.id.txt_show_particulars_type, "field 'txt_show_particulars_type'", TextView.class);
    target.txt_show_particulars_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_show_particulars_offshoot, "field 'txt_show_particulars_offshoot'", TextView.class);
    target.txt_show_particulars_unit = Utils.findRequiredViewAsType(source, R.id.txt_show_particulars_unit, "field 'txt_show_particulars_unit'", TextView.class);
    target.txt_show_device = Utils.findRequiredViewAsType(source, R.id.txt_show_device, "field 'txt_show_device'", TextView.class);
    target.txt_show_particulars_time = Utils.findRequiredViewAsType(source, R.id.txt_show_particulars_time, "field 'txt_show_particulars_time'", TextView.class);
    target.txt_alert_particulars_description = Utils.findRequiredViewAsType(source, R.id.txt_alert_particulars_description, "field 'txt_alert_particulars_description'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // The field txt_deviceAddr is filled from the id deviceAddr. The field name and the id differ,
    // so renaming either one means updating this line.
    target.txt_deviceAddr = Utils.findRequiredViewAsType(source, R.id.deviceAddr, "field 'txt_deviceAddr'", TextView.class);
    target.txt_alarm_particulars = Utils.findRequiredViewAsType(source, R.id.txt_alarm_particulars, "field 'txt_alarm_particulars'", TextView.class);
    target.txt_alarm_state = Utils.findRequiredViewAsType(source, R.id.txt_alarm_state, "field 'txt_alarm_state'", TextView.class);
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'll_fire'", LinearLayout.class);
    target.iv_plane = Utils.findRequiredViewAsType(source, R.id.iv_plane, "field 'iv_plane'", ImageView.class);
    target.roomPhone = Utils.findRequiredViewAsType(source, R.id.roomPhone, "field 'roomPhone'", TextView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast. The description string names both uses, so a missing id reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier one is still
    // being handled, so a quick double tap does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtfirstDate = Utils.findRequiredViewAsType(source, R.id.txtfirstDate, "field 'txtfirstDate'", TextView.class);
    target.txtlastDate = Utils.findRequiredViewAsType(source, R.id.txtlastDate, "field 'txtlastDate'", TextView.class);
    target.txtsunNumber = Utils.findRequiredViewAsType(source, R.id.txtsunNumber, "field 'txtsunNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tv_mute' and method 'onClick'");
    target.tv_mute = Utils.castView(view, R.id.tv_mute, "field 'tv_mute'", TextView.class);
    tvMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_control = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'll_control'", LinearLayout.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_host_time = Utils.findRequiredViewAsType(source, R.id.txt_host_time, "field 'txt_host_time'", TextView.class);
    target.ll_deal_resultType = Utils.findRequiredViewAsType(source, R.id.ll_deal_resultType, "field 'll_deal_resultType'", LinearLayout.class);
    target.txt_deal_resultType = Utils.findRequiredViewAsType(source, R.id.txt_deal_resultType, "field 'txt_deal_resultType'", TextView.class);
    target.id_scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'id_scrollView'", NestedScrollView.class);
    target.ll_show_device = Utils.findRequiredViewAsType(source, R.id.ll_show_device, "field 'll_show_device'", LinearLayout.class);
    target.ll_description = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'll_description'", LinearLayout.class);
    target.ll_host_time = Utils.findRequiredViewAsType(source, R.id.ll_host_time, "field 'll_host_time'", LinearLayout.class);
    target.ll_alarm_particulars = Utils.findRequiredViewAsType(source, R.id.ll_alarm_particulars, "field 'll_alarm_particulars'", LinearLayout.class);
    // This view and the three after it get only a click listener and no activity field. The
    // activity can react to their taps but holds no reference to change them.
    view = Utils.findRequiredView(source, R.id.alertparticulars_return, "method 'onClick'");
    alertparticularsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_alarm_fire, "method 'onClick'");
    txtAlarmFireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_alarm_error, "method 'onClick'");
    txtAlarmErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_alarm_maintenance, "method 'onClick'");
    txtAlarmMaintenanceView = view;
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
    AlertParticularsActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding. Any later read of
    // these fields sees null.
    target.txt_show_particulars_type = null;
    target.txt_show_particulars_offshoot = null;
    target.txt_show_particulars_unit = null;
    target.txt_show_device = null;
    target.txt_show_particulars_time = null;
    target.txt_alert_particulars_description = null;
    target.txt_address = null;
    target.txt_deviceAddr = null;
    target.txt_alarm_particulars = null;
    target.txt_alarm_state = null;
    target.ll_fire = null;
    target.iv_plane = null;
    target.roomPhone = null;
    target.tv_confirm = null;
    target.txtfirstDate = null;
    target.txtlastDate = null;
    target.txtsunNumber = null;
    target.tv_mute = null;
    target.ll_control = null;
    target.txt_time = null;
    target.txt_host_time = null;
    target.ll_deal_resultType = null;
    target.txt_deal_resultType = null;
    target.id_scrollView = null;
    target.ll_show_device = null;
    target.ll_description = null;
    target.ll_host_time = null;
    target.ll_alarm_particulars = null;

    // Each anonymous listener captures the activity. Removing the listeners keeps a view that
    // outlives the activity from keeping it reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    alertparticularsReturnView.setOnClickListener(null);
    alertparticularsReturnView = null;
    txtAlarmFireView.setOnClickListener(null);
    txtAlarmFireView = null;
    txtAlarmErrorView.setOnClickListener(null);
    txtAlarmErrorView = null;
    txtAlarmMaintenanceView.setOnClickListener(null);
    txtAlarmMaintenanceView = null;
  }
}
