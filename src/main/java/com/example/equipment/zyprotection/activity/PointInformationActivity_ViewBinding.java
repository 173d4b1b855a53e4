/*
 * Binds PointInformationActivity's views: the constructor that takes only the activity uses its
 * window's decor view as the root, finds the two panels (a missing view throws), and sets
 * debouncing listeners on point_return and point_add that call onClick; unbind undoes all of it
 * once.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Unbinder for PointInformationActivity. It finds the two panels and routes point_return and
 * point_add clicks to onClick.
 */
public class PointInformationActivity_ViewBinding implements Unbinder {
  private PointInformationActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296865;

  private View viewPointAdd;

  @UiThread
  public PointInformationActivity_ViewBinding(PointInformationActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointInformationActivity_ViewBinding(final PointInformationActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.point_return, "method 'onClick'");
    view2131296865 = view;
    // A debouncing listener drops a second click that comes in quick succession, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_add, "method 'onClick'");
    viewPointAdd = view;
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
    PointInformationActivity target = this.target;
    // unbind clears the fields and removes the listeners so the views no longer reference the
    // activity. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be freed after unbind.
    target.ll_According = null;
    target.ll_Nodata = null;

    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    viewPointAdd.setOnClickListener(null);
    viewPointAdd = null;
  }
}
