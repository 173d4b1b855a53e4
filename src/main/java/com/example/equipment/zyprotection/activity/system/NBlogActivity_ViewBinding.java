/*
 * Connects NBlogActivity's two layout fields and its onClick handler to views found under a root
 * view. The one-argument constructor uses the activity window's decor view as that root. unbind
 * clears the fields and listeners again and may run only once.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NBlogActivity_ViewBinding implements Unbinder {
  private NBlogActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296840;

  private View view2131296738;

  @UiThread
  public NBlogActivity_ViewBinding(NBlogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NBlogActivity_ViewBinding(final NBlogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change that drops these ids fails at bind time.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oninspection_return, "method 'onClick'");
    view2131296840 = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables clicks. Both
    // ids go to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    view2131296738 = view;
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
    NBlogActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;

    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
