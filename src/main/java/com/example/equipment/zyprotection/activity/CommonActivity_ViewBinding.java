/*
 * Binds CommonActivity's title text view and wires the return view's click to its onClick, undoing
 * both in unbind. The one-argument constructor searches the decor view, so the content view must
 * be set first. A second unbind throws.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  /**
   * Return view, kept so unbind can detach its listener.
   */
  private View view2131296382;

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    target.tite = Utils.findRequiredViewAsType(source, R.id.txt_titel, "field 'tite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.connecta_return, "method 'onClick'");
    view2131296382 = view;
    // Debounced: a second tap before clicks are re-enabled on the main thread is dropped.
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
    CommonActivity target = this.target;
    // A cleared target marks the binding as released, so calling unbind again ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tite = null;

    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
