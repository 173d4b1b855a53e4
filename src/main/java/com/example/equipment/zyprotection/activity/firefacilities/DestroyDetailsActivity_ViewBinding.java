/*
 * Wires a DestroyDetailsActivity to its inflated layout through ButterKnife's Unbinder contract.
 * The constructor looks up each annotated view under a root view and stores it in the activity's
 * fields. It attaches debounced click listeners that forward taps on the return view and the log
 * text view to the activity's onClick. unbind undoes both steps, and it may run only once per
 * binding.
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

public class DestroyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. After that it is null, which is how a second
   * unbind call is detected.
   */
  private DestroyDetailsActivity target;

  /**
   * Keeps the return view so unbind can remove the click listener attached to it.
   */
  private View view2131296263;

  /**
   * Keeps the log text view for the same reason: unbind detaches its listener.
   */
  private View view2131297536;

  @UiThread
  public DestroyDetailsActivity_ViewBinding(DestroyDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestroyDetailsActivity_ViewBinding(final DestroyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted text names the field in that error, so a layout change fails here at bind time
    // rather than later as a null field.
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
    // These views are looked up only to take a click listener and are not stored on the activity.
    // The quoted description names the handler method for the error text.
    view = Utils.findRequiredView(source, R.id.Firedoor_return, "method 'onClick'");
    view2131296263 = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled on
    // the main thread. This stops a double tap from calling onClick twice.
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
    DestroyDetailsActivity target = this.target;
    // Calling unbind a second time fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to its views after
    // unbinding.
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

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
  }
}
