/*
 * Connects GatewayActivity's annotated fields and its onClick method to views found under a root
 * view. The constructor looks up each required view by id and assigns it to the matching target
 * field. For five clickable ids it installs a debouncing listener that forwards to target.onClick,
 * and it keeps those views so unbind can detach them later. unbind nulls the target's fields and
 * the listeners, and it may run only once.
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

public class GatewayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value there marks the bindings as already released.
   */
  private GatewayActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296433;

  private View view2131296825;

  private View view2131297196;

  private View view2131297207;

  private View view2131297536;

  @UiThread
  public GatewayActivity_ViewBinding(GatewayActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView, which
    // is the order onCreate follows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayActivity_ViewBinding(final GatewayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, and the string names the field
    // in that error.
    target.tv_tietel = Utils.findRequiredViewAsType(source, R.id.tv_tietel, "field 'tv_tietel'", TextView.class);
    target.tv_deviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
    target.tv_devSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_devSerialNo, "field 'tv_devSerialNo'", TextView.class);
    target.tv_deviceModel = Utils.findRequiredViewAsType(source, R.id.tv_deviceModel, "field 'tv_deviceModel'", TextView.class);
    target.txt_lastdata = Utils.findRequiredViewAsType(source, R.id.txt_lastdata, "field 'txt_lastdata'", TextView.class);
    target.tv_onlineState = Utils.findRequiredViewAsType(source, R.id.tv_onlineState, "field 'tv_onlineState'", TextView.class);
    target.tv_Card = Utils.findRequiredViewAsType(source, R.id.tv_Card, "field 'tv_Card'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.validity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'validity'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    // The shared local view is reused for each clickable lookup before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    view2131296433 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap cannot start two navigations or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_newadd, "method 'onClick'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "method 'onClick'");
    view2131297207 = view;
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
    GatewayActivity target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tietel = null;
    target.tv_deviceName = null;
    target.tv_devSerialNo = null;
    target.tv_deviceModel = null;
    target.txt_lastdata = null;
    target.tv_onlineState = null;
    target.tv_Card = null;
    target.tv_location = null;
    target.comments = null;
    target.validity = null;
    target.ll_initialImage = null;
    target.tv_initialImage = null;

    // Clearing the listeners stops these views from keeping references to the activity through the
    // anonymous callbacks.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
  }
}
