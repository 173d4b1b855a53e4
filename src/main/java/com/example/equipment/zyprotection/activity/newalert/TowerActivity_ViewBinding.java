/*
 * Connects TowerActivity's bound fields and its alert_return click handler to views in the layout,
 * and clears them again in unbind. The one-argument constructor searches from the window's decor
 * view, so it only works after setContentView has run. Each required lookup fails if the id is
 * missing from the layout. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import views.GridView.ExpandableGridView;

public class TowerActivity_ViewBinding implements Unbinder {
  private TowerActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewAlertReturn;

  @UiThread
  public TowerActivity_ViewBinding(TowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TowerActivity_ViewBinding(final TowerActivity target, View source) {
    this.target = target;

    View view;
    target.txt_tetie = Utils.findRequiredViewAsType(source, R.id.txt_tetie, "field 'txt_tetie'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.show_place = Utils.findRequiredViewAsType(source, R.id.show_place, "field 'show_place'", ImageView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", ExpandableGridView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    viewAlertReturn = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onClick only once.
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
    TowerActivity target = this.target;
    // A null target means unbind already ran; this check is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tetie = null;
    target.ll_show = null;
    target.iv_nodata = null;
    target.show_place = null;
    target.ll_place = null;
    target.gridview = null;
    target.recycler = null;

    viewAlertReturn.setOnClickListener(null);
    viewAlertReturn = null;
  }
}
