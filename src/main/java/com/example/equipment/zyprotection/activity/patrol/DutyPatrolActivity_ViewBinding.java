/*
 * Connects DutyPatrolActivity's view fields to views inside a layout root and sends clicks on
 * three views to the activity's onClick. The constructor looks each view up by id and stores it in
 * the activity, keeping the clickable ones in its own fields. unbind later clears the activity's
 * fields and removes those listeners. The constructor must run after the layout is inflated, and
 * unbind may run only once per instance.
 */
package com.example.equipment.zyprotection.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class DutyPatrolActivity_ViewBinding implements Unbinder {
  private DutyPatrolActivity target;

  /**
   * Kept only so unbind can detach the listener from rt_host; the next two fields do the same for
   * duty_return and rt_equipment.
   */
  private View view2131296985;

  private View view2131296426;

  private View view2131296984;

  @UiThread
  public DutyPatrolActivity_ViewBinding(DutyPatrolActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyPatrolActivity_ViewBinding(final DutyPatrolActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change shows up at bind time rather than as
    // a null later.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    // The field name and the layout id differ here (progesss and progesss1); error messages use
    // the quoted field name.
    target.progesss = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'progesss'", ProgressBar.class);
    target.progesssValue = Utils.findRequiredViewAsType(source, R.id.progesss_value1, "field 'progesssValue'", TextView.class);
    target.full = Utils.findRequiredViewAsType(source, R.id.full, "field 'full'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rt_host, "field 'rt_host' and method 'onClick'");
    target.rt_host = Utils.castView(view, R.id.rt_host, "field 'rt_host'", RadioButton.class);
    view2131296985 = view;
    // The debouncing listener drops rapid repeat taps, then hands the clicked view to the
    // activity's one onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_patrol = Utils.findRequiredViewAsType(source, R.id.ll_patrol, "field 'll_patrol'", LinearLayout.class);
    target.txt_Complete_number = Utils.findRequiredViewAsType(source, R.id.txt_Complete_number, "field 'txt_Complete_number'", TextView.class);
    target.txt_patrol_number = Utils.findRequiredViewAsType(source, R.id.txt_patrol_number, "field 'txt_patrol_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duty_return, "method 'onClick'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_equipment, "method 'onClick'");
    view2131296984 = view;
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
    DutyPatrolActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.progesss = null;
    target.progesssValue = null;
    target.full = null;
    target.rg = null;
    target.rt_host = null;
    target.ll_patrol = null;
    target.txt_Complete_number = null;
    target.txt_patrol_number = null;

    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
