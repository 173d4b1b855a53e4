/*
 * Connects a massageActivity to its single return view: the constructor finds the required
 * massage_return view under a root view and sends its taps to the activity's onClick through a
 * debouncing listener. No view fields are stored on the activity. unbind removes the listener and
 * throws if called twice.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class massageActivity_ViewBinding implements Unbinder {
  private massageActivity target;

  private View massageReturnView;

  @UiThread
  public massageActivity_ViewBinding(massageActivity target) {
    // Without a root, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public massageActivity_ViewBinding(final massageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.massage_return, "method 'onClick'");
    massageReturnView = view;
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
    massageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the listener is removed, so a repeated call fails at the check
    // above.
    this.target = null;

    massageReturnView.setOnClickListener(null);
    massageReturnView = null;
  }
}
