/*
 * Binds SystemMessageActivity's three text fields by id and sends clicks on Notice_return to the
 * activity's onClick through a debouncing listener. It keeps that view so unbind can detach the
 * listener and clear the fields, once only.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * The Notice_return view, kept so unbind can remove its listener.
   */
  private View view2131296280;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Binds against the decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txt_ef_offshoot = Utils.findRequiredViewAsType(source, R.id.txt_ef_offshoot, "field 'txt_ef_offshoot'", TextView.class);
    target.txt_ef_address = Utils.findRequiredViewAsType(source, R.id.txt_ef_address, "field 'txt_ef_address'", TextView.class);
    target.txt_createDate = Utils.findRequiredViewAsType(source, R.id.txt_createDate, "field 'txt_createDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Notice_return, "method 'onClick'");
    view2131296280 = view;
    // Debouncing drops repeat clicks that arrive while one is still being handled.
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
    SystemMessageActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_ef_offshoot = null;
    target.txt_ef_address = null;
    target.txt_createDate = null;

    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
