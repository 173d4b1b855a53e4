/*
 * Connects the annotated fields and the onClick method of Fault1DetailsActivity to the views of
 * its layout, and undoes that link. The constructor looks up each required view by id and throws
 * if one is missing or of the wrong type. It sets debounced listeners on the return and
 * tv_rejected views that forward clicks to target.onClick. unbind clears those fields and
 * listeners, and it may run only once.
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

public class Fault1DetailsActivity_ViewBinding implements Unbinder {
  private Fault1DetailsActivity target;

  /**
   * This keeps the return view so unbind can remove its listener.
   */
  private View view2131296479;

  /**
   * This keeps the tv_rejected view so unbind can remove its listener.
   */
  private View view2131297255;

  @UiThread
  public Fault1DetailsActivity_ViewBinding(Fault1DetailsActivity target) {
    // This form searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fault1DetailsActivity_ViewBinding(final Fault1DetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_onlineState = Utils.findRequiredViewAsType(source, R.id.tv_onlineState, "field 'tv_onlineState'", TextView.class);
    target.tv_unitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tv_unitName'", TextView.class);
    target.tv_unitAddress = Utils.findRequiredViewAsType(source, R.id.tv_unitAddress, "field 'tv_unitAddress'", TextView.class);
    target.tv_faultContent = Utils.findRequiredViewAsType(source, R.id.tv_faultContent, "field 'tv_faultContent'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.tv_createStr = Utils.findRequiredViewAsType(source, R.id.tv_createStr, "field 'tv_createStr'", TextView.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.faulimandetails_return, "method 'onClick'");
    view2131296479 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rejected, "method 'onClick'");
    view2131297255 = view;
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
    Fault1DetailsActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_onlineState = null;
    target.tv_unitName = null;
    target.tv_unitAddress = null;
    target.tv_faultContent = null;
    target.tv_createDate = null;
    target.tv_createStr = null;
    target.tv_initialImage = null;
    target.ll_initialImage = null;

    // Removing the listeners stops these views from still referencing the anonymous listeners,
    // which capture the activity.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
  }
}
