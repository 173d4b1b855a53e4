/*
 * Connects an EquipmentActivity to its layout. The constructor finds eight views by id, assigns
 * them to the activity's fields and makes the equipment_return view call the activity's onClick.
 * unbind reverses this and may be called only once. The one-argument constructor searches the
 * window's decor view, so it must run after setContentView.
 */
package com.example.equipment.zyprotection.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class EquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the binding was already released.
   */
  private EquipmentActivity target;

  /**
   * Held only so unbind can take the click listener off equipment_return.
   */
  private View view2131296442;

  @UiThread
  public EquipmentActivity_ViewBinding(EquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentActivity_ViewBinding(final EquipmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, so the layout
    // must contain all eight ids.
    target.txt_inspect_channelName = Utils.findRequiredViewAsType(source, R.id.txt_inspect_channelName, "field 'txt_inspect_channelName'", TextView.class);
    target.txt_inspect_channelLocation = Utils.findRequiredViewAsType(source, R.id.txt_inspect_channelLocation, "field 'txt_inspect_channelLocation'", TextView.class);
    target.txt_patrolName = Utils.findRequiredViewAsType(source, R.id.txt_patrolName, "field 'txt_patrolName'", TextView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    target.et_inspect_failure = Utils.findRequiredViewAsType(source, R.id.et_inspect_failure, "field 'et_inspect_failure'", EditText.class);
    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
    target.rl_isrepair = Utils.findRequiredViewAsType(source, R.id.rl_isrepair, "field 'rl_isrepair'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.equipment_return, "method 'onClick'");
    view2131296442 = view;
    // The debouncing listener ignores repeat taps that arrive before its reset on the main thread,
    // so a quick double tap reaches onClick once.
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
    EquipmentActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_inspect_channelName = null;
    target.txt_inspect_channelLocation = null;
    target.txt_patrolName = null;
    target.tv_normal = null;
    target.tv_repair = null;
    target.et_inspect_failure = null;
    target.rl_normal = null;
    target.rl_isrepair = null;

    // Removing the listener breaks the view's link to the anonymous listener, which holds the
    // activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
