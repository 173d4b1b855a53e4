/*
 * Wires SetPasswordActivity to its layout. The constructor fills the two EditText and two
 * ImageView fields and attaches debounced click listeners to four views, all calling the single
 * onClick, which tells them apart by id. Each clickable view is kept in a field so that unbind can
 * later remove its listener. unbind clears the fields and listeners once, and a second call
 * throws.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view2131297049;

  private View view2131297379;

  private View view2131296639;

  private View view2131296640;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a null later.
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    target.iv_showPassword1 = Utils.findRequiredViewAsType(source, R.id.iv_showPassword1, "field 'iv_showPassword1'", ImageView.class);
    target.iv_showPassword2 = Utils.findRequiredViewAsType(source, R.id.iv_showPassword2, "field 'iv_showPassword2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setpassword_return, "method 'onClick'");
    view2131297049 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has just
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_determine, "method 'onClick'");
    view2131297379 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null, which marks the binding as already released.
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password1 = null;
    target.et_password2 = null;
    target.iv_showPassword1 = null;
    target.iv_showPassword2 = null;

    // Removing each listener stops later clicks from reaching onClick once the binding is
    // released.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
