/*
 * Connects ServerLogDetialActivity to its layout. The constructor looks up each annotated field by
 * id, casts it to the declared widget type, and wires the nb_return view to the activity's onClick
 * through a debouncing listener. unbind reverses this and may run only once: it nulls the fields
 * and detaches the listener.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ServerLogDetialActivity_ViewBinding implements Unbinder {
  private ServerLogDetialActivity target;

  /**
   * The nb_return view, kept so unbind can remove the click listener from the same view.
   */
  private View view2131296827;

  @UiThread
  public ServerLogDetialActivity_ViewBinding(ServerLogDetialActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerLogDetialActivity_ViewBinding(final ServerLogDetialActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.txt_unitBranchName = Utils.findRequiredViewAsType(source, R.id.txt_unitBranchName, "field 'txt_unitBranchName'", TextView.class);
    target.txt_serverType = Utils.findRequiredViewAsType(source, R.id.txt_serverType, "field 'txt_serverType'", TextView.class);
    target.txt_contentType = Utils.findRequiredViewAsType(source, R.id.txt_contentType, "field 'txt_contentType'", TextView.class);
    target.txt_remainDay = Utils.findRequiredViewAsType(source, R.id.txt_remainDay, "field 'txt_remainDay'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // The quoted description names the missing binding in the error thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    view2131296827 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so a fast double tap calls onClick once.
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
    ServerLogDetialActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.txt_unitBranchName = null;
    target.txt_serverType = null;
    target.txt_contentType = null;
    target.txt_remainDay = null;
    target.txt_time = null;

    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
