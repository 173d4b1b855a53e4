/*
 * Connects CheckChannelActivity's view fields to the views in its layout, routes clicks on three
 * views to the activity's onClicks handler, and undoes all of this in unbind. The constructors
 * look up every view by id under the source view on the UI thread; a missing view, or one of the
 * wrong type, stops binding with an exception whose message names the field or method. The three
 * click views are kept in fields only so unbind can detach their listeners. unbind must follow
 * construction and may run once; a second call throws.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class CheckChannelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private CheckChannelActivity target;

  /**
   * Click view for version_ccannel, held until unbind removes its listener.
   */
  private View view2131297596;

  /**
   * Click view for ll_Selectadate, held until unbind removes its listener.
   */
  private View view2131296644;

  /**
   * Click view for txt_state, held until unbind removes its listener.
   */
  private View view2131297524;

  @UiThread
  public CheckChannelActivity_ViewBinding(CheckChannelActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckChannelActivity_ViewBinding(final CheckChannelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, so a failing id points straight at the
    // field that could not be bound.
    target.ll_warning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
    target.txt_Show_unit = Utils.findRequiredViewAsType(source, R.id.txt_Show_unit, "field 'txt_Show_unit'", TextView.class);
    target.txt_Show_type = Utils.findRequiredViewAsType(source, R.id.txt_Show_type, "field 'txt_Show_type'", TextView.class);
    target.txt_Show_location = Utils.findRequiredViewAsType(source, R.id.txt_Show_location, "field 'txt_Show_location'", TextView.class);
    target.txt_Show_lastDate = Utils.findRequiredViewAsType(source, R.id.txt_Show_lastDate, "field 'txt_Show_lastDate'", TextView.class);
    target.txt_warning_upperValue1 = Utils.findRequiredViewAsType(source, R.id.txt_warning_upperValue1, "field 'txt_warning_upperValue1'", TextView.class);
    target.txt_warning_lowerValue1 = Utils.findRequiredViewAsType(source, R.id.txt_warning_lowerValue1, "field 'txt_warning_lowerValue1'", TextView.class);
    target.txt_warning_upperValue2 = Utils.findRequiredViewAsType(source, R.id.txt_warning_upperValue2, "field 'txt_warning_upperValue2'", TextView.class);
    target.txt_warning_lowerValue2 = Utils.findRequiredViewAsType(source, R.id.txt_warning_lowerValue2, "field 'txt_warning_lowerValue2'", TextView.class);
    target.txt_warning_upperValue3 = Utils.findRequiredViewAsType(source, R.id.txt_warning_upperValue3, "field 'txt_warning_upperValue3'", TextView.class);
    target.txt_warning_lowerValue3 = Utils.findRequiredViewAsType(source, R.id.txt_warning_lowerValue3, "field 'txt_warning_lowerValue3'", TextView.class);
    target.txt_warning_upperValue4 = Utils.findRequiredViewAsType(source, R.id.txt_warning_upperValue4, "field 'txt_warning_upperValue4'", TextView.class);
    target.txt_warning_lowerValue4 = Utils.findRequiredViewAsType(source, R.id.txt_warning_lowerValue4, "field 'txt_warning_lowerValue4'", TextView.class);
    target.txt_warning_upperValue5 = Utils.findRequiredViewAsType(source, R.id.txt_warning_upperValue5, "field 'txt_warning_upperValue5'", TextView.class);
    target.txt_warning_lowerValue5 = Utils.findRequiredViewAsType(source, R.id.txt_warning_lowerValue5, "field 'txt_warning_lowerValue5'", TextView.class);
    target.tv_Selectadate = Utils.findRequiredViewAsType(source, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
    target.rl_wave = Utils.findRequiredViewAsType(source, R.id.rl_wave, "field 'rl_wave'", RelativeLayout.class);
    target.nbtype2 = Utils.findRequiredViewAsType(source, R.id.nbtype2, "field 'nbtype2'", LinearLayout.class);
    target.txt_tempValue = Utils.findRequiredViewAsType(source, R.id.txt_tempValue, "field 'txt_tempValue'", TextView.class);
    target.txt_signalValue = Utils.findRequiredViewAsType(source, R.id.txt_signalValue, "field 'txt_signalValue'", TextView.class);
    target.txt_elecValue = Utils.findRequiredViewAsType(source, R.id.txt_elecValue, "field 'txt_elecValue'", TextView.class);
    // One local view is reused for every click target; its value is copied into a field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.version_ccannel, "method 'onClicks'");
    view2131297596 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The date selector row shares the same onClicks handler; the activity tells the sources apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.ll_Selectadate, "method 'onClicks'");
    view2131296644 = view;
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
    // Reads the target into a local first, so the field can be cleared before the views are
    // released.
    CheckChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them holding the views even if the activity object lives
    // on.
    target.ll_warning = null;
    target.txt_Show_unit = null;
    target.txt_Show_type = null;
    target.txt_Show_location = null;
    target.txt_Show_lastDate = null;
    target.txt_warning_upperValue1 = null;
    target.txt_warning_lowerValue1 = null;
    target.txt_warning_upperValue2 = null;
    target.txt_warning_lowerValue2 = null;
    target.txt_warning_upperValue3 = null;
    target.txt_warning_lowerValue3 = null;
    target.txt_warning_upperValue4 = null;
    target.txt_warning_lowerValue4 = null;
    target.txt_warning_upperValue5 = null;
    target.txt_warning_lowerValue5 = null;
    target.tv_Selectadate = null;
    target.rl_wave = null;
    target.nbtype2 = null;
    target.txt_tempValue = null;
    target.txt_signalValue = null;
    target.txt_elecValue = null;

    // Listeners are removed as well, because each anonymous listener holds the activity and would
    // keep it reachable through its view.
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
  }
}
