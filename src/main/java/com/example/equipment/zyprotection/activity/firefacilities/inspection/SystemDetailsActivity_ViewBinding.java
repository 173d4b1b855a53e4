/*
 * Binds the views of SystemDetailsActivity's layout into its fields and sends clicks on the return
 * view to the activity's onClick, then clears those references on unbind. The one-argument
 * constructor searches the window's decor view; the two-argument one searches any root it is
 * given. unbind works once: it clears the stored target first, so a second call throws.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class SystemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private SystemDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View systemReturnView;

  @UiThread
  public SystemDetailsActivity_ViewBinding(SystemDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemDetailsActivity_ViewBinding(final SystemDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.txt_systemType = Utils.findRequiredViewAsType(source, R.id.txt_systemType, "field 'txt_systemType'", TextView.class);
    target.txt_channelModelId = Utils.findRequiredViewAsType(source, R.id.txt_channelModelId, "field 'txt_channelModelId'", TextView.class);
    target.txt_channelName = Utils.findRequiredViewAsType(source, R.id.txt_channelName, "field 'txt_channelName'", TextView.class);
    target.txt_deviceCodet = Utils.findRequiredViewAsType(source, R.id.txt_deviceCodet, "field 'txt_deviceCodet'", TextView.class);
    target.txt_addressCode = Utils.findRequiredViewAsType(source, R.id.txt_addressCode, "field 'txt_addressCode'", TextView.class);
    target.txt_channelIndex = Utils.findRequiredViewAsType(source, R.id.txt_channelIndex, "field 'txt_channelIndex'", TextView.class);
    target.txt_floor = Utils.findRequiredViewAsType(source, R.id.txt_floor, "field 'txt_floor'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_safeRank = Utils.findRequiredViewAsType(source, R.id.txt_safeRank, "field 'txt_safeRank'", TextView.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_return, "method 'onClick'");
    systemReturnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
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
    SystemDetailsActivity target = this.target;
    // Checking before clearing makes a double unbind fail loudly rather than null out fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.txt_systemType = null;
    target.txt_channelModelId = null;
    target.txt_channelName = null;
    target.txt_deviceCodet = null;
    target.txt_addressCode = null;
    target.txt_channelIndex = null;
    target.txt_floor = null;
    target.txt_location = null;
    target.txt_safeRank = null;
    target.txt_remark = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    systemReturnView.setOnClickListener(null);
    systemReturnView = null;
  }
}
