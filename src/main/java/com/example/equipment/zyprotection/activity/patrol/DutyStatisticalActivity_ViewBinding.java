/*
 * Binds the views of a DutyStatisticalActivity layout to that activity's fields and sends clicks
 * on three views to its onClick method, then undoes both in unbind. The constructor looks up six
 * views by resource id and stores them in the target's fields. It also attaches a listener to each
 * of the duty_return, rl_on_date and rl_under_date views. Those three views are kept here only so
 * unbind can detach their listeners, and unbind may run once.
 */
package com.example.equipment.zyprotection.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class DutyStatisticalActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private DutyStatisticalActivity target;

  /**
   * Kept so unbind can take the listener off the duty_return view; the next two fields do the same
   * for rl_on_date and rl_under_date.
   */
  private View view2131296426;

  private View view2131296962;

  private View view2131296979;

  @UiThread
  public DutyStatisticalActivity_ViewBinding(DutyStatisticalActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // content, that is, after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyStatisticalActivity_ViewBinding(final DutyStatisticalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    // The field progesss takes the view with id progesss1 and progesssValue takes progesss_value1,
    // so renaming either side breaks the link.
    target.progesss = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'progesss'", ProgressBar.class);
    target.progesssValue = Utils.findRequiredViewAsType(source, R.id.progesss_value1, "field 'progesssValue'", TextView.class);
    target.txt_Complete_number = Utils.findRequiredViewAsType(source, R.id.txt_Complete_number, "field 'txt_Complete_number'", TextView.class);
    target.txt_patrol_number = Utils.findRequiredViewAsType(source, R.id.txt_patrol_number, "field 'txt_patrol_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duty_return, "method 'onClick'");
    view2131296426 = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset runs on the main
    // thread. All three views share target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_on_date, "method 'onClick'");
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_under_date, "method 'onClick'");
    view2131296979 = view;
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
    DutyStatisticalActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.progesss = null;
    target.progesssValue = null;
    target.txt_Complete_number = null;
    target.txt_patrol_number = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners, which hold the activity.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
  }
}
