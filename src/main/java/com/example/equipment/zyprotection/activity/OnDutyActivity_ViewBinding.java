/*
 * Binds an OnDutyActivity to its layout views. The constructor looks up four views by id into the
 * activity's own fields. It also attaches debouncing click listeners that send four other views to
 * the activity's single onClick method. unbind undoes both steps and can succeed only once per
 * binding, since a second call finds the target already null and throws.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class OnDutyActivity_ViewBinding implements Unbinder {
  private OnDutyActivity target;

  private View btnSignInView;

  private View tvOndutuReturnView;

  private View rlOnDateView;

  private View rlUnderDateView;

  @UiThread
  public OnDutyActivity_ViewBinding(OnDutyActivity target) {
    // Searches the window's decor view, so ids are looked up across the whole window rather than
    // in one child view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnDutyActivity_ViewBinding(final OnDutyActivity target, View source) {
    this.target = target;

    View view;
    target.et_tvsummary_duty = Utils.findRequiredViewAsType(source, R.id.et_tvsummary_duty, "field 'et_tvsummary_duty'", TextView.class);
    target.ll_information = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'll_information'", LinearLayout.class);
    target.ll_sign_in = Utils.findRequiredViewAsType(source, R.id.ll_sign_in, "field 'll_sign_in'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onClick'");
    // The activity holds no reference to these click-only views, so the binding keeps them in
    // order to detach their listeners in unbind.
    btnSignInView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ondutu_return, "method 'onClick'");
    tvOndutuReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_on_date, "method 'onClick'");
    rlOnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_under_date, "method 'onClick'");
    rlUnderDateView = view;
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
    OnDutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above instead
    // of touching the views again.
    this.target = null;

    target.et_tvsummary_duty = null;
    target.ll_information = null;
    target.ll_sign_in = null;
    target.ll_nodata = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    tvOndutuReturnView.setOnClickListener(null);
    tvOndutuReturnView = null;
    rlOnDateView.setOnClickListener(null);
    rlOnDateView = null;
    rlUnderDateView.setOnClickListener(null);
    rlUnderDateView = null;
  }
}
