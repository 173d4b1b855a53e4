/*
 * Connects DutyModificationActivity's annotated members to views under a root view. It assigns
 * et_failure and text_Record, and gives the return, sign-in and cancel views debouncing click
 * listeners that all call the activity's onClick. unbind reverses this: it clears the fields,
 * detaches the listeners and drops the target, so a second call fails.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class DutyModificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  private DutyModificationActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296427;

  private View view2131296346;

  private View view2131296339;

  @UiThread
  public DutyModificationActivity_ViewBinding(DutyModificationActivity target) {
    // Uses the window's decor view as the root in which the IDs are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyModificationActivity_ViewBinding(final DutyModificationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the ID is missing or the view has a different type, so a layout change
    // fails at bind time.
    target.et_failure = Utils.findRequiredViewAsType(source, R.id.et_failure, "field 'et_failure'", EditText.class);
    target.text_Record = Utils.findRequiredViewAsType(source, R.id.text_Record, "field 'text_Record'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dutym_return, "method 'onClick'");
    view2131296427 = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chenl, "method 'onClick'");
    view2131296339 = view;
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
    DutyModificationActivity target = this.target;
    // Calling unbind twice throws, rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_failure = null;
    target.text_Record = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
