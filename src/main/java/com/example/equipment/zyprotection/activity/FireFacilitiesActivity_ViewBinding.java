/*
 * Connects FireFacilitiesActivity's annotated fields and click handler to its views. The
 * one-argument constructor uses the window's decor view as the source. The two-argument
 * constructor looks up each required view by id, assigns it to the target's field, and puts
 * debouncing listeners on the return, host and video views, all calling target.onClick. Those
 * three views are kept in fields so unbind can detach their listeners, and unbind throws if it
 * runs twice.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class FireFacilitiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private FireFacilitiesActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View view2131296487;

  private View view2131296691;

  private View view2131296771;

  @UiThread
  public FireFacilitiesActivity_ViewBinding(FireFacilitiesActivity target) {
    // The decor view covers the whole content set by setContentView, so it must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireFacilitiesActivity_ViewBinding(final FireFacilitiesActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the description string names the
    // field in that error.
    target.iv_police = Utils.findRequiredViewAsType(source, R.id.iv_police, "field 'iv_police'", ImageView.class);
    target.iv_isopen = Utils.findRequiredViewAsType(source, R.id.iv_isopen, "field 'iv_isopen'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.iv_isopen2 = Utils.findRequiredViewAsType(source, R.id.iv_isopen2, "field 'iv_isopen2'", ImageView.class);
    target.txt_name2 = Utils.findRequiredViewAsType(source, R.id.txt_name2, "field 'txt_name2'", TextView.class);
    target.defense = Utils.findRequiredViewAsType(source, R.id.defense, "field 'defense'", TextView.class);
    target.lyj_recycler = Utils.findRequiredViewAsType(source, R.id.lyj_recycler, "field 'lyj_recycler'", RecyclerView.class);
    target.lyj_recycler2 = Utils.findRequiredViewAsType(source, R.id.lyj_recycler2, "field 'lyj_recycler2'", RecyclerView.class);
    target.lyj_recycler3 = Utils.findRequiredViewAsType(source, R.id.lyj_recycler3, "field 'lyj_recycler3'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.firef_return, "method 'onClick'");
    view2131296487 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_host, "method 'onClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    view2131296771 = view;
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
    FireFacilitiesActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from this point.
    this.target = null;

    target.iv_police = null;
    target.iv_isopen = null;
    target.txt_name = null;
    target.iv_video = null;
    target.iv_isopen2 = null;
    target.txt_name2 = null;
    target.defense = null;
    target.lyj_recycler = null;
    target.lyj_recycler2 = null;
    target.lyj_recycler3 = null;
    target.scrollView = null;

    // Detaches the listener so the view no longer holds a reference back to the activity.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
