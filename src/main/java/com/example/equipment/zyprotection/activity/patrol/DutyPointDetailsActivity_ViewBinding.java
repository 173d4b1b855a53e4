/*
 * Connects DutyPointDetailsActivity's six view fields to views in a layout root and sends clicks
 * on the return, submit and add-image views to the activity's onClick. unbind reverses both steps:
 * it nulls those fields and removes the three listeners, and it throws if called a second time.
 */
package com.example.equipment.zyprotection.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class DutyPointDetailsActivity_ViewBinding implements Unbinder {
  private DutyPointDetailsActivity target;

  /**
   * Kept so unbind can remove the listener from dutypoint_particulars_return; the next two fields
   * do the same for tv_inspect_submit and iv_inspect_add.
   */
  private View view2131296428;

  private View view2131297217;

  private View view2131296565;

  @UiThread
  public DutyPointDetailsActivity_ViewBinding(DutyPointDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyPointDetailsActivity_ViewBinding(final DutyPointDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.txt_dutypoint_name = Utils.findRequiredViewAsType(source, R.id.txt_dutypoint_name, "field 'txt_dutypoint_name'", TextView.class);
    target.txt_dutypoint_location = Utils.findRequiredViewAsType(source, R.id.txt_dutypoint_location, "field 'txt_dutypoint_location'", TextView.class);
    target.txt_dutypoint_number = Utils.findRequiredViewAsType(source, R.id.txt_dutypoint_number, "field 'txt_dutypoint_number'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.et_inspect_failure = Utils.findRequiredViewAsType(source, R.id.et_inspect_failure, "field 'et_inspect_failure'", EditText.class);
    // Field ll_imgs is bound to the layout id ll_inspect_imgs; a missing-view error reports the
    // quoted field name.
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_inspect_imgs, "field 'll_imgs'", LinearLayout.class);
    // These three views are looked up only for click handling, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.dutypoint_particulars_return, "method 'onClick'");
    view2131296428 = view;
    // All three listeners forward the clicked view to the same onClick, and the debouncing base
    // class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspect_submit, "method 'onClick'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inspect_add, "method 'onClick'");
    view2131296565 = view;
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
    DutyPointDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.txt_dutypoint_name = null;
    target.txt_dutypoint_location = null;
    target.txt_dutypoint_number = null;
    target.ll_record = null;
    target.et_inspect_failure = null;
    target.ll_imgs = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
