/*
 * Wires HelpActivity's return button: the constructor finds help_return and sends its debounced
 * clicks to target.onClick, and unbind removes the listener, throwing IllegalStateException if
 * called twice.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131296507;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the decor view as the root, so setContentView must run first, as HelpActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_return, "method 'onClick'");
    view2131296507 = view;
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
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No view fields are bound, so unbind has only the click listener to clear.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
