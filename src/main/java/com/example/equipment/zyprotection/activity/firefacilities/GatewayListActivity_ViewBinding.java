/*
 * Connects GatewayListActivity to its layout: it stores the two LinearLayouts ll_According and
 * ll_nodata in the activity's fields and sends taps on the return and add views to the activity's
 * onClick(View). unbind clears those fields and both listeners, and throws if it runs a second
 * time.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Binds the gateway list; return and add go to onClick(View).
 */
public class GatewayListActivity_ViewBinding implements Unbinder {
  private GatewayListActivity target;

  /**
   * Kept so unbind can detach the return view's listener.
   */
  private View noticeReturnView;

  private View rlAddView;

  @UiThread
  public GatewayListActivity_ViewBinding(GatewayListActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayListActivity_ViewBinding(final GatewayListActivity target, View source) {
    this.target = target;

    View view;
    // Both layouts are required; a layout missing either id fails the bind, with the quoted field
    // name in the error.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Notice_return, "method 'onClick'");
    noticeReturnView = view;
    // The debouncing listener drops quick repeat taps, so one tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add view has no field of its own; it is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    rlAddView = view;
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
    GatewayListActivity target = this.target;
    // The target is set to null below, so this check makes a second unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;

    // Listeners are detached before the references are dropped, so the views stop calling the
    // released activity.
    noticeReturnView.setOnClickListener(null);
    noticeReturnView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
