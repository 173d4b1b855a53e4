/*
 * Connects GatewayDetailsActivity's annotated fields to views looked up by ID under a root view.
 * It also routes clicks on the return button to the activity's onClick through a debouncing
 * listener. unbind clears those fields and the listener, and may only be called once per binding.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class GatewayDetailsActivity_ViewBinding implements Unbinder {
  private GatewayDetailsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131296827;

  @UiThread
  public GatewayDetailsActivity_ViewBinding(GatewayDetailsActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayDetailsActivity_ViewBinding(final GatewayDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail when the ID is missing or the view has another type; the string
    // names the field for that error.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.txt_deviceName = Utils.findRequiredViewAsType(source, R.id.txt_deviceName, "field 'txt_deviceName'", TextView.class);
    target.txt_nbType = Utils.findRequiredViewAsType(source, R.id.txt_nbType, "field 'txt_nbType'", TextView.class);
    target.txt_devSerialNo = Utils.findRequiredViewAsType(source, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_comments = Utils.findRequiredViewAsType(source, R.id.txt_comments, "field 'txt_comments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    view2131296827 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession
    // before passing one on to doClick.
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
    GatewayDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.txt_deviceName = null;
    target.txt_nbType = null;
    target.txt_devSerialNo = null;
    target.txt_location = null;
    target.txt_comments = null;

    // Removing the listener releases its reference to the activity captured in the anonymous
    // class.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
  }
}
