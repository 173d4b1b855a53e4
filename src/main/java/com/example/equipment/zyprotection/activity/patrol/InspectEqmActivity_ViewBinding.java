/*
 * Wires an InspectEqmActivity to its layout. Seven views go straight into the activity's fields.
 * rl_dealResult is both stored in a field and made clickable, and four more views are only made
 * clickable. Every listener forwards to the same target.onClick, so that method must tell the five
 * sources apart by view id. unbind clears the eight fields, detaches the five listeners and may be
 * called only once.
 */
package com.example.equipment.zyprotection.activity.patrol;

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

public class InspectEqmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as released.
   */
  private InspectEqmActivity target;

  /**
   * This field and the four below hold the five clickable views so unbind can detach their
   * listeners.
   */
  private View view2131296949;

  private View view2131297217;

  private View view2131296275;

  private View view2131296565;

  private View view2131296961;

  @UiThread
  public InspectEqmActivity_ViewBinding(InspectEqmActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectEqmActivity_ViewBinding(final InspectEqmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.txt_inspect_equipment = Utils.findRequiredViewAsType(source, R.id.txt_inspect_equipment, "field 'txt_inspect_equipment'", TextView.class);
    target.txt_installation_position = Utils.findRequiredViewAsType(source, R.id.txt_installation_position, "field 'txt_installation_position'", TextView.class);
    target.txt_show_point = Utils.findRequiredViewAsType(source, R.id.txt_show_point, "field 'txt_show_point'", TextView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    target.ll_inspect_imgs = Utils.findRequiredViewAsType(source, R.id.ll_inspect_imgs, "field 'll_inspect_imgs'", LinearLayout.class);
    target.et_inspect_failure = Utils.findRequiredViewAsType(source, R.id.et_inspect_failure, "field 'et_inspect_failure'", EditText.class);
    // Found once as a plain View so it can take a listener. castView then checks that it is a
    // RelativeLayout before assigning the field, and the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.rl_dealResult, "field 'rl_dealResult' and method 'onClick'");
    target.rl_dealResult = Utils.castView(view, R.id.rl_dealResult, "field 'rl_dealResult'", RelativeLayout.class);
    view2131296949 = view;
    // The debouncing listener drops repeat clicks that arrive before its main-thread reset, so one
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspect_submit, "method 'onClick'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Inspect_return, "method 'onClick'");
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inspect_add, "method 'onClick'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_normal only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_normal, "method 'onClick'");
    view2131296961 = view;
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
    InspectEqmActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_inspect_equipment = null;
    target.txt_installation_position = null;
    target.txt_show_point = null;
    target.tv_normal = null;
    target.tv_repair = null;
    target.ll_inspect_imgs = null;
    target.et_inspect_failure = null;
    // rl_dealResult is cleared with the other fields; its listener is removed below through
    // view2131296949, which refers to the same view.
    target.rl_dealResult = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point at the activity.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
