/*
 * Connects FiredoordetailsActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up each required view under the given root, which is the
 * window's decor view by default. It stores each view in the activity's matching field and
 * attaches debounced click listeners to the return and log views, both calling the activity's
 * onClick. unbind undoes this exactly once: it clears the fields, removes both listeners and drops
 * its own references.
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

public class FiredoordetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private FiredoordetailsActivity target;

  /**
   * Kept so unbind can remove the listener from the return view.
   */
  private View view2131296263;

  /**
   * Kept so unbind can remove the listener from the log view.
   */
  private View view2131297536;

  @UiThread
  public FiredoordetailsActivity_ViewBinding(FiredoordetailsActivity target) {
    // Uses the decor view as root so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiredoordetailsActivity_ViewBinding(final FiredoordetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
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
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.point_titleText = Utils.findRequiredViewAsType(source, R.id.point_titleText, "field 'point_titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Firedoor_return, "method 'onClick'");
    view2131296263 = view;
    // The debouncing listener ignores a click that arrives right after the previous one, so a
    // quick double tap doesn't run the return or log action twice.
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
    FiredoordetailsActivity target = this.target;
    // A second unbind is rejected because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.ll_According = null;
    target.ll_Nodata = null;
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
    target.ll_initialImage = null;
    target.tv_initialImage = null;
    target.point_titleText = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // activity.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
  }
}
