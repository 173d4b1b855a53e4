/*
 * Connects InspectEquipmentActivity's fields and click handling to its layout for the device
 * inspection screen, and undoes that in unbind(). The constructor fills three text fields, the
 * normal and repair labels, the fault EditText, the repair row and the image container from the
 * layout. It gives five views debouncing click listeners that all forward to target.onClick(View),
 * and keeps those views in private fields. unbind() nulls the eight activity fields, then detaches
 * and drops each of the five stored listeners' views; calling it twice throws.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Binds the inspected device fields; return, submit, the normal/repair choice and the
 * add-photo tap go to onClick(View).
 */
public class InspectEquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() nulls it, and that null is the check against unbinding twice.
   */
  private InspectEquipmentActivity target;

  /**
   * The five View fields exist so unbind() can clear the listeners it set.
   */
  private View rlIsrepairView;

  private View inspectReturnView;

  private View tvInspectSubmitView;

  private View rlNormalView;

  private View ivInspectAddView;

  @UiThread
  public InspectEquipmentActivity_ViewBinding(InspectEquipmentActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectEquipmentActivity_ViewBinding(final InspectEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout change that drops one of these ids fails at bind time.
    target.txt_inspect_equipment = Utils.findRequiredViewAsType(source, R.id.txt_inspect_equipment, "field 'txt_inspect_equipment'", TextView.class);
    target.txt_installation_position = Utils.findRequiredViewAsType(source, R.id.txt_installation_position, "field 'txt_installation_position'", TextView.class);
    target.txt_show_point = Utils.findRequiredViewAsType(source, R.id.txt_show_point, "field 'txt_show_point'", TextView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.et_inspect_failure = Utils.findRequiredViewAsType(source, R.id.et_inspect_failure, "field 'et_inspect_failure'", EditText.class);
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    // rl_isrepair is both a field and a click source, so it is found as a plain View for the
    // listener and cast separately for the RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.rl_isrepair, "field 'rl_isrepair' and method 'onClick'");
    target.rl_isrepair = Utils.castView(view, R.id.rl_isrepair, "field 'rl_isrepair'", RelativeLayout.class);
    rlIsrepairView = view;
    // Debouncing collapses a rapid double tap into one onClick call; p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_inspect_imgs is bound without a listener; taps for images arrive through iv_inspect_add
    // below.
    target.ll_inspect_imgs = Utils.findRequiredViewAsType(source, R.id.ll_inspect_imgs, "field 'll_inspect_imgs'", LinearLayout.class);
    // Return, submit, normal and add have no field in the activity; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.Inspect_return, "method 'onClick'");
    inspectReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspect_submit, "method 'onClick'");
    tvInspectSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_normal, "method 'onClick'");
    rlNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, but the order of these listeners does not matter because each forwards to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.iv_inspect_add, "method 'onClick'");
    ivInspectAddView = view;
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
    InspectEquipmentActivity target = this.target;
    // A repeated unbind would otherwise reach the null View fields, so it fails with a clear
    // message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight fields the constructor filled are cleared, so the activity no longer points
    // at the views.
    target.txt_inspect_equipment = null;
    target.txt_installation_position = null;
    target.txt_show_point = null;
    target.tv_normal = null;
    target.et_inspect_failure = null;
    target.tv_repair = null;
    target.rl_isrepair = null;
    target.ll_inspect_imgs = null;

    // Listeners are removed before dropping each view, since every anonymous listener captures
    // target.
    rlIsrepairView.setOnClickListener(null);
    rlIsrepairView = null;
    inspectReturnView.setOnClickListener(null);
    inspectReturnView = null;
    tvInspectSubmitView.setOnClickListener(null);
    tvInspectSubmitView = null;
    rlNormalView.setOnClickListener(null);
    rlNormalView = null;
    ivInspectAddView.setOnClickListener(null);
    ivInspectAddView = null;
  }
}
