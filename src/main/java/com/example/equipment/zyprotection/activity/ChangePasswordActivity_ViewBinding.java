/*
 * Connects ChangePasswordActivity to its layout: finds the three password EditTexts and three eye
 * ImageViews by id and assigns them into the activity's fields, then attaches a debouncing click
 * listener to each of six clickable views that forwards the click to the activity's onClick. Each
 * clickable view is kept in its own field so unbind can detach its listener later. unbind clears
 * the activity's view fields and those listeners, and a second call throws because target is
 * already null.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value is what marks the bindings as cleared.
   */
  private ChangePasswordActivity target;

  /**
   * Each of these six fields keeps one clickable view only so unbind can remove its listener.
   */
  private View view2131296358;

  private View view2131297198;

  private View view2131297210;

  private View view2131296639;

  private View view2131296640;

  private View view2131296641;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root from which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the view is missing or of another type; the quoted text names the field in that
    // failure message.
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_determine_password = Utils.findRequiredViewAsType(source, R.id.et_determine_password, "field 'et_determine_password'", EditText.class);
    target.iv_showPassword1 = Utils.findRequiredViewAsType(source, R.id.iv_showPassword1, "field 'iv_showPassword1'", ImageView.class);
    target.iv_showPassword2 = Utils.findRequiredViewAsType(source, R.id.iv_showPassword2, "field 'iv_showPassword2'", ImageView.class);
    target.iv_showPassword3 = Utils.findRequiredViewAsType(source, R.id.iv_showPassword3, "field 'iv_showPassword3'", ImageView.class);
    // The local view is reused for each clickable id; the copy in its own field is what survives
    // for unbind.
    view = Utils.findRequiredView(source, R.id.changepasss_return, "method 'onClick'");
    view2131296358 = view;
    // Debouncing filters rapid repeated clicks before doClick forwards the view to the activity,
    // so the activity's switch on the view id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determines, "method 'onClick'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onClick'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Password1, "method 'onClick'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Password2, "method 'onClick'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Password3, "method 'onClick'");
    view2131296641 = view;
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
    ChangePasswordActivity target = this.target;
    // Guard that makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_password = null;
    target.et_new_password = null;
    target.et_determine_password = null;
    target.iv_showPassword1 = null;
    target.iv_showPassword2 = null;
    target.iv_showPassword3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
  }
}
