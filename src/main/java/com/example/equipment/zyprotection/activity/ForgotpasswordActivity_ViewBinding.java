/*
 * Binds ForgotpasswordActivity's views and click handling. The constructor finds four views in the
 * given root and stores them in the target's fields. It keeps the three clickable views and sends
 * their debounced clicks to target.onClick. unbind clears those fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ForgotpasswordActivity_ViewBinding implements Unbinder {
  private ForgotpasswordActivity target;

  /**
   * These three fields keep the views that received listeners so unbind can detach them; each is
   * assigned once in the constructor.
   */
  private View view2131297412;

  private View view2131296267;

  private View view2131296335;

  @UiThread
  public ForgotpasswordActivity_ViewBinding(ForgotpasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set by
    // setContentView, as ForgotpasswordActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotpasswordActivity_ViewBinding(final ForgotpasswordActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field when the layout lacks that
    // id, instead of leaving a null field.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_fnext_step, "field 'txt_fnext_step' and method 'onClick'");
    target.txt_fnext_step = Utils.castView(view, R.id.txt_fnext_step, "field 'txt_fnext_step'", TextView.class);
    view2131297412 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive almost at once, so one tap does
    // not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'onClick'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return button only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.Forgotpassword_return, "method 'onClick'");
    view2131296267 = view;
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
    ForgotpasswordActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of setting fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
    target.txt_fnext_step = null;
    target.tv_account = null;
    target.bt_code = null;

    // Removing listeners stops the views' references back to the activity's onClick after
    // unbinding.
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
  }
}
