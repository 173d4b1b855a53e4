/*
 * Connects the activity's @BindView fields and its @OnClick method to real views. The constructor
 * finds each required view under source, which defaults to the window's decor view, stores it in
 * the matching field, and attaches debouncing click listeners to the return and log views that
 * forward to target.onClick. unbind reverses all of this and may run only once.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class FiredoorChannelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as its one-time guard.
   */
  private FiredoorChannelDetailsActivity target;

  /**
   * view2131296263 and view2131297536 keep the two clicked views so that unbind can remove their
   * listeners.
   */
  private View view2131296263;

  private View view2131297536;

  @UiThread
  public FiredoorChannelDetailsActivity_ViewBinding(FiredoorChannelDetailsActivity target) {
    // Binds against the decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiredoorChannelDetailsActivity_ViewBinding(final FiredoorChannelDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.txt_lastOnlineDate = Utils.findRequiredViewAsType(source, R.id.txt_lastOnlineDate, "field 'txt_lastOnlineDate'", TextView.class);
    target.txt_deviceName = Utils.findRequiredViewAsType(source, R.id.txt_deviceName, "field 'txt_deviceName'", TextView.class);
    target.txt_deviceModel = Utils.findRequiredViewAsType(source, R.id.txt_deviceModel, "field 'txt_deviceModel'", TextView.class);
    target.txt_dchnnelCoun = Utils.findRequiredViewAsType(source, R.id.txt_dchnnelCoun, "field 'txt_dchnnelCoun'", TextView.class);
    target.txt_devSerialNo = Utils.findRequiredViewAsType(source, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
    target.txt_networkType = Utils.findRequiredViewAsType(source, R.id.txt_networkType, "field 'txt_networkType'", TextView.class);
    target.txt_simCard = Utils.findRequiredViewAsType(source, R.id.txt_simCard, "field 'txt_simCard'", TextView.class);
    target.txt_simCardData = Utils.findRequiredViewAsType(source, R.id.txt_simCardData, "field 'txt_simCardData'", TextView.class);
    target.txt_comments = Utils.findRequiredViewAsType(source, R.id.txt_comments, "field 'txt_comments'", TextView.class);
    target.tv_onlineState = Utils.findRequiredViewAsType(source, R.id.tv_onlineState, "field 'tv_onlineState'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.point_titleText = Utils.findRequiredViewAsType(source, R.id.point_titleText, "field 'point_titleText'", TextView.class);
    // The same onClick method serves both views; it tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.Firedoor_return, "method 'onClick'");
    view2131296263 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // handled, so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_the_log, "method 'onClick'");
    view2131297536 = view;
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
    FiredoorChannelDetailsActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so that the activity no longer holds the views.
    target.ll_According = null;
    target.ll_Nodata = null;
    target.txt_lastOnlineDate = null;
    target.txt_deviceName = null;
    target.txt_deviceModel = null;
    target.txt_dchnnelCoun = null;
    target.txt_devSerialNo = null;
    target.txt_networkType = null;
    target.txt_simCard = null;
    target.txt_simCardData = null;
    target.txt_comments = null;
    target.tv_onlineState = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;
    target.point_titleText = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
  }
}
