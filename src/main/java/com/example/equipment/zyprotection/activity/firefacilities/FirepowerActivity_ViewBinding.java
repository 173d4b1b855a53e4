/*
 * Connects FirepowerActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id and assigns it to the activity's field. It also routes clicks
 * on the return button and on the log row to the activity's onClick. unbind reverses all of this,
 * clearing the fields and both listeners, and may run only once per binding.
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

public class FirepowerActivity_ViewBinding implements Unbinder {
  private FirepowerActivity target;

  /**
   * Kept so unbind can remove the return button's listener.
   */
  private View view2131296264;

  /**
   * Kept so unbind can remove the log row's listener.
   */
  private View view2131296647;

  @UiThread
  public FirepowerActivity_ViewBinding(FirepowerActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirepowerActivity_ViewBinding(final FirepowerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type; the field name goes into the message.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.txt_lastOnlineDate = Utils.findRequiredViewAsType(source, R.id.txt_lastOnlineDate, "field 'txt_lastOnlineDate'", TextView.class);
    target.txt_deviceName = Utils.findRequiredViewAsType(source, R.id.txt_deviceName, "field 'txt_deviceName'", TextView.class);
    target.txt_haveAlarm = Utils.findRequiredViewAsType(source, R.id.txt_haveAlarm, "field 'txt_haveAlarm'", TextView.class);
    target.txt_productName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txt_productName'", TextView.class);
    target.txt_deviceModel = Utils.findRequiredViewAsType(source, R.id.txt_deviceModel, "field 'txt_deviceModel'", TextView.class);
    target.txt_deviceModel2 = Utils.findRequiredViewAsType(source, R.id.txt_deviceModel2, "field 'txt_deviceModel2'", TextView.class);
    target.txt_devSerialNo = Utils.findRequiredViewAsType(source, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
    target.txt_networkType = Utils.findRequiredViewAsType(source, R.id.txt_networkType, "field 'txt_networkType'", TextView.class);
    target.txt_simCard = Utils.findRequiredViewAsType(source, R.id.txt_simCard, "field 'txt_simCard'", TextView.class);
    target.txt_simCardData = Utils.findRequiredViewAsType(source, R.id.txt_simCardData, "field 'txt_simCardData'", TextView.class);
    target.txt_comments = Utils.findRequiredViewAsType(source, R.id.txt_comments, "field 'txt_comments'", TextView.class);
    target.tv_onlineState = Utils.findRequiredViewAsType(source, R.id.tv_onlineState, "field 'tv_onlineState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Firepower_return, "method 'onClick'");
    view2131296264 = view;
    // The debouncing listener ignores clicks that follow too closely on one just handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Thelog, "method 'onClick'");
    view2131296647 = view;
    // Both views route to the same onClick, which tells them apart by view id.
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
    FirepowerActivity target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.ll_According = null;
    target.ll_Nodata = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;
    target.txt_lastOnlineDate = null;
    target.txt_deviceName = null;
    target.txt_haveAlarm = null;
    target.txt_productName = null;
    target.txt_deviceModel = null;
    target.txt_deviceModel2 = null;
    target.txt_devSerialNo = null;
    target.txt_networkType = null;
    target.txt_simCard = null;
    target.txt_simCardData = null;
    target.txt_comments = null;
    target.tv_onlineState = null;

    // Removing the listeners breaks their references to the activity before the stored views are
    // dropped.
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
