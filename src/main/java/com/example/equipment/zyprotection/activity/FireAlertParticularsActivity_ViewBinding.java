/*
 * Looks up the activity's layout views by resource id, stores them in the activity's fields, and
 * sends clicks on four views to the activity's single onClick method. unbind later undoes both
 * steps. Each lookup starts from one root view and casts the result to the field's declared type.
 * The four clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind clears the target first, so a second call fails instead of running again.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class FireAlertParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check there is how a repeated unbind is detected.
   */
  private FireAlertParticularsActivity target;

  /**
   * References to the four views that have listeners, held only so unbind can remove those
   * listeners. The activity's own fields are already nulled by then, and firealerts_return and
   * txt_firealert_end have no activity field at all.
   */
  private View tvMuteView;
  private View txtNoticeNearView;
  private View firealertsReturnView;
  private View txtFirealertEndView;

  @UiThread
  public FireAlertParticularsActivity_ViewBinding(FireAlertParticularsActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireAlertParticularsActivity_ViewBinding(final FireAlertParticularsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent under
    // source or has another view class, so the layout and these fields must match.
    target.rl_firealert_end = Utils.findRequiredViewAsType(source, R.id.rl_firealert_end, "field 'rl_firealert_end'", LinearLayout.class);
    target.txt_firealert_particulars_unit = Utils.findRequiredViewAsType(source, R.id.txt_firealert_particulars_unit, "field 'txt_firealert_particulars_unit'", TextView.class);
    target.txt_firealert_particulars_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_firealert_particulars_offshoot, "field 'txt_firealert_particulars_offshoot'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_firealert_particulars_type = Utils.findRequiredViewAsType(source, R.id.txt_firealert_particulars_type, "field 'txt_firealert_particulars_type'", TextView.class);
    target.txt_correlate = Utils.findRequiredViewAsType(source, R.id.txt_correlate, "field 'txt_correlate'", TextView.class);
    target.txt_alert_source = Utils.findRequiredViewAsType(source, R.id.txt_alert_source, "field 'txt_alert_source'", TextView.class);
    target.ll_alert_source = Utils.findRequiredViewAsType(source, R.id.ll_alert_source, "field 'll_alert_source'", LinearLayout.class);
    target.txt_show_device = Utils.findRequiredViewAsType(source, R.id.txt_show_device, "field 'txt_show_device'", TextView.class);
    target.txt_dealpersonnel = Utils.findRequiredViewAsType(source, R.id.txt_dealpersonnel, "field 'txt_dealpersonnel'", TextView.class);
    target.txt_host_time = Utils.findRequiredViewAsType(source, R.id.txt_host_time, "field 'txt_host_time'", TextView.class);
    target.ll_host_time = Utils.findRequiredViewAsType(source, R.id.ll_host_time, "field 'll_host_time'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.txt_alarm_time = Utils.findRequiredViewAsType(source, R.id.txt_alarm_time, "field 'txt_alarm_time'", TextView.class);
    target.txt_confirmalarm_time = Utils.findRequiredViewAsType(source, R.id.txt_confirmalarm_time, "field 'txt_confirmalarm_time'", TextView.class);
    target.txt_onduty = Utils.findRequiredViewAsType(source, R.id.txt_onduty, "field 'txt_onduty'", TextView.class);
    target.ll_onduty = Utils.findRequiredViewAsType(source, R.id.ll_onduty, "field 'll_onduty'", LinearLayout.class);
    target.iv_plane = Utils.findRequiredViewAsType(source, R.id.iv_plane, "field 'iv_plane'", ImageView.class);
    target.firealert_titleText = Utils.findRequiredViewAsType(source, R.id.firealert_titleText, "field 'firealert_titleText'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // The view is fetched once and used twice: cast into the activity field and given a click
    // listener. The description string names both uses so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tv_mute' and method 'onClick'");
    target.tv_mute = Utils.castView(view, R.id.tv_mute, "field 'tv_mute'", TextView.class);
    tvMuteView = view;
    // The debouncing listener ignores further clicks that arrive before the current click has been
    // handled, which stops double taps from running onClick twice. All four listeners call the
    // same onClick, so that method must tell its callers apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_noticenear, "field 'txt_noticenear' and method 'onClick'");
    target.txt_noticenear = Utils.castView(view, R.id.txt_noticenear, "field 'txt_noticenear'", TextView.class);
    txtNoticeNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_control = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'll_control'", LinearLayout.class);
    target.ll_alarm_particulars = Utils.findRequiredViewAsType(source, R.id.ll_alarm_particulars, "field 'll_alarm_particulars'", LinearLayout.class);
    // Only a click handler is bound here. The activity has no field for this view, so the private
    // field is its only reference.
    view = Utils.findRequiredView(source, R.id.firealerts_return, "method 'onClick'");
    firealertsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_firealert_end, "method 'onClick'");
    txtFirealertEndView = view;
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
    FireAlertParticularsActivity target = this.target;
    // Thrown when target is already null, which only happens if unbind has run before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a failure partway through still leaves the binding marked
    // as unbound.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy, so the views are
    // not used or held after unbinding.
    target.rl_firealert_end = null;
    target.txt_firealert_particulars_unit = null;
    target.txt_firealert_particulars_offshoot = null;
    target.txt_address = null;
    target.txt_firealert_particulars_type = null;
    target.txt_correlate = null;
    target.txt_alert_source = null;
    target.ll_alert_source = null;
    target.txt_show_device = null;
    target.txt_dealpersonnel = null;
    target.txt_host_time = null;
    target.ll_host_time = null;
    target.ll_type = null;
    target.txt_alarm_time = null;
    target.txt_confirmalarm_time = null;
    target.txt_onduty = null;
    target.ll_onduty = null;
    target.iv_plane = null;
    target.firealert_titleText = null;
    target.txt_time = null;
    target.tv_mute = null;
    target.txt_noticenear = null;
    target.ll_control = null;
    target.ll_alarm_particulars = null;

    // Removing each listener drops the anonymous listener's hold on the activity. Nulling the
    // field then drops this binding's hold on the view.
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    txtNoticeNearView.setOnClickListener(null);
    txtNoticeNearView = null;
    firealertsReturnView.setOnClickListener(null);
    firealertsReturnView = null;
    txtFirealertEndView.setOnClickListener(null);
    txtFirealertEndView = null;
  }
}
