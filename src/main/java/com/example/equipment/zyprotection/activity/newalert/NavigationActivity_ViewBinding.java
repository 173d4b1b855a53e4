/*
 * Wires the navigation activity's four buttons (return plus the three map-app buttons) to its
 * single onClick, which tells them apart by view id. Each button is kept in its own field only so
 * that unbind can remove its listener; no view fields of the activity are assigned. unbind can be
 * used once and throws if it is called again.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  private View view2131297496;

  private View view2131296502;

  private View view2131296326;

  private View view2131297113;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the root in which all four ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all four buttons.
    view = Utils.findRequiredView(source, R.id.txt_return, "method 'onClick'");
    view2131297496 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gaode_map, "method 'onClick'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu_map, "method 'onClick'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tencent_map, "method 'onClick'");
    view2131297113 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    target = null;


    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
  }
}
