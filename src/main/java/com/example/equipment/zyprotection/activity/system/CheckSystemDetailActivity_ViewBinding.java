/*
 * Looks up the detail screen's layout views, stores them in CheckSystemDetailActivity's fields,
 * and sends taps on the return control to the activity's onClick. The one-argument constructor
 * searches the activity's whole window, while the two-argument one accepts any root view. unbind
 * reverses both steps and may run only once per binding.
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

public class CheckSystemDetailActivity_ViewBinding implements Unbinder {
  private CheckSystemDetailActivity target;

  /**
   * Keeps the return view so unbind can detach its listener after the target reference is cleared.
   */
  private View view7f0900e4;

  @UiThread
  public CheckSystemDetailActivity_ViewBinding(CheckSystemDetailActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSystemDetailActivity_ViewBinding(final CheckSystemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not the requested class; the quoted
    // text names the field in that error.
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.txt_sumup = Utils.findRequiredViewAsType(source, R.id.txt_sumup, "field 'txt_sumup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.firealert_return, "method 'onClick'");
    view7f0900e4 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSystemDetailActivity target = this.target;
    // target is cleared on the first call, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fire = null;
    target.fl_nodata = null;
    target.titleText = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;
    target.txt_sumup = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
