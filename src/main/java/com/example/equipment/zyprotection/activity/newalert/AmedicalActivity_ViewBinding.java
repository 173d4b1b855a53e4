/*
 * Wires AmedicalActivity's widget fields to views found under a root view, and sends clicks from
 * eleven of those views to the activity's onClick. unbind undoes both steps. The constructor looks
 * up each view by id, casts it to the field's type and assigns it straight into the activity's
 * fields, so those fields hold views only between construction and unbind. Clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind may run once;
 * a second call throws.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import views.lAspiderweb.ZhuwangView;
import views.radarview.RadarView;

public class AmedicalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; null here means the bindings are gone, which
   * is how unbind detects a repeated call.
   */
  private AmedicalActivity target;

  /**
   * This and the following ten view fields hold the views given click listeners, so unbind can
   * remove those listeners without searching the layout again.
   */
  private View view7f09049b;

  private View view7f09049c;

  private View view7f09049d;

  private View view7f09049e;

  private View view7f09049f;

  private View view7f0904a0;

  private View view7f0904a1;

  private View view7f0904a2;

  private View view7f0904a3;

  private View view7f09001f;

  /**
   * Holds the alert_return view, which gets a click listener but is never assigned to an activity
   * field, so this is the only reference unbind has to it.
   */
  private View view7f09003b;

  @UiThread
  public AmedicalActivity_ViewBinding(AmedicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmedicalActivity_ViewBinding(final AmedicalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field when the id is missing
    // under source or the view is not of the stated class. A layout change that drops or retypes
    // one of these views therefore fails on the first bind, not later as a null field.
    target.radarview = Utils.findRequiredViewAsType(source, R.id.check_radar_view, "field 'radarview'", RadarView.class);
    target.check_tv_score = Utils.findRequiredViewAsType(source, R.id.check_tv_score, "field 'check_tv_score'", TextView.class);
    target.txt_fen = Utils.findRequiredViewAsType(source, R.id.txt_fen, "field 'txt_fen'", TextView.class);
    // Clickable views are first found as plain View and then cast for the field, so the same
    // reference can be stored for listener removal and also typed for the activity.
    view = Utils.findRequiredView(source, R.id.txt_massgae, "field 'txt_massgae' and method 'onClick'");
    target.txt_massgae = Utils.castView(view, R.id.txt_massgae, "field 'txt_massgae'", TextView.class);
    view7f09049b = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread re-enables
    // it. Every listener here forwards to the same onClick with the clicked view, which is that
    // method's only clue to which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'lyj_recycler'", RecyclerView.class);
    target.ll_shouw = Utils.findRequiredViewAsType(source, R.id.ll_shouw, "field 'll_shouw'", LinearLayout.class);
    target.ll_shouw2 = Utils.findRequiredViewAsType(source, R.id.ll_shouw2, "field 'll_shouw2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae2, "field 'txt_massgae2' and method 'onClick'");
    target.txt_massgae2 = Utils.castView(view, R.id.txt_massgae2, "field 'txt_massgae2'", TextView.class);
    view7f09049c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'lyj_recycler2'", RecyclerView.class);
    target.ll_shouw21 = Utils.findRequiredViewAsType(source, R.id.ll_shouw21, "field 'll_shouw21'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae21, "field 'txt_massgae21' and method 'onClick'");
    target.txt_massgae21 = Utils.castView(view, R.id.txt_massgae21, "field 'txt_massgae21'", TextView.class);
    view7f09049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler21 = Utils.findRequiredViewAsType(source, R.id.recycler_view21, "field 'lyj_recycler21'", RecyclerView.class);
    target.ll_shouw22 = Utils.findRequiredViewAsType(source, R.id.ll_shouw22, "field 'll_shouw22'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae22, "field 'txt_massgae22' and method 'onClick'");
    target.txt_massgae22 = Utils.castView(view, R.id.txt_massgae22, "field 'txt_massgae22'", TextView.class);
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler22 = Utils.findRequiredViewAsType(source, R.id.recycler_view22, "field 'lyj_recycler22'", RecyclerView.class);
    target.ll_shouw23 = Utils.findRequiredViewAsType(source, R.id.ll_shouw23, "field 'll_shouw23'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae23, "field 'txt_massgae23' and method 'onClick'");
    target.txt_massgae23 = Utils.castView(view, R.id.txt_massgae23, "field 'txt_massgae23'", TextView.class);
    view7f09049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler23 = Utils.findRequiredViewAsType(source, R.id.recycler_view23, "field 'lyj_recycler23'", RecyclerView.class);
    target.ll_shouw3 = Utils.findRequiredViewAsType(source, R.id.ll_shouw3, "field 'll_shouw3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae3, "field 'txt_massgae3' and method 'onClick'");
    target.txt_massgae3 = Utils.castView(view, R.id.txt_massgae3, "field 'txt_massgae3'", TextView.class);
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'lyj_recycler3'", RecyclerView.class);
    target.ll_shouw4 = Utils.findRequiredViewAsType(source, R.id.ll_shouw4, "field 'll_shouw4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae4, "field 'txt_massgae4' and method 'onClick'");
    target.txt_massgae4 = Utils.castView(view, R.id.txt_massgae4, "field 'txt_massgae4'", TextView.class);
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler4 = Utils.findRequiredViewAsType(source, R.id.recycler_view4, "field 'lyj_recycler4'", RecyclerView.class);
    target.ll_shouw5 = Utils.findRequiredViewAsType(source, R.id.ll_shouw5, "field 'll_shouw5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae5, "field 'txt_massgae5' and method 'onClick'");
    target.txt_massgae5 = Utils.castView(view, R.id.txt_massgae5, "field 'txt_massgae5'", TextView.class);
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler5 = Utils.findRequiredViewAsType(source, R.id.recycler_view5, "field 'lyj_recycler5'", RecyclerView.class);
    target.ll_shouw6 = Utils.findRequiredViewAsType(source, R.id.ll_shouw6, "field 'll_shouw6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_massgae6, "field 'txt_massgae6' and method 'onClick'");
    target.txt_massgae6 = Utils.castView(view, R.id.txt_massgae6, "field 'txt_massgae6'", TextView.class);
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyj_recycler6 = Utils.findRequiredViewAsType(source, R.id.recycler_view6, "field 'lyj_recycler6'", RecyclerView.class);
    target.ll_shouw10 = Utils.findRequiredViewAsType(source, R.id.ll_shouw10, "field 'll_shouw10'", LinearLayout.class);
    target.radar_map = Utils.findRequiredViewAsType(source, R.id.radar_map, "field 'radar_map'", ZhuwangView.class);
    target.txt_yinghuan = Utils.findRequiredViewAsType(source, R.id.txt_yinghuan, "field 'txt_yinghuan'", TextView.class);
    target.txt_xiaofang = Utils.findRequiredViewAsType(source, R.id.txt_xiaofang, "field 'txt_xiaofang'", TextView.class);
    target.txt_anquan = Utils.findRequiredViewAsType(source, R.id.txt_anquan, "field 'txt_anquan'", TextView.class);
    target.txt_yujing = Utils.findRequiredViewAsType(source, R.id.txt_yujing, "field 'txt_yujing'", TextView.class);
    target.txt_jiangkang = Utils.findRequiredViewAsType(source, R.id.txt_jiangkang, "field 'txt_jiangkang'", TextView.class);
    target.txt_fuwu = Utils.findRequiredViewAsType(source, R.id.txt_fuwu, "field 'txt_fuwu'", TextView.class);
    // acclerate_btn is cast to Button rather than TextView, so a different widget class at that id
    // makes the cast fail here.
    view = Utils.findRequiredView(source, R.id.acclerate_btn, "field 'acclerate_btn' and method 'onClick'");
    target.acclerate_btn = Utils.castView(view, R.id.acclerate_btn, "field 'acclerate_btn'", Button.class);
    view7f09001f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is wanted for alert_return, so no field is set and the lookup message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    view7f09003b = view;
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
    // Copying target to a local before clearing the field lets the rest of the method reach the
    // activity while this object already reads as unbound.
    AmedicalActivity target = this.target;
    // A second call finds target null, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity gets null, and the activity no longer
    // holds references to the views.
    target.radarview = null;
    target.check_tv_score = null;
    target.txt_fen = null;
    target.txt_massgae = null;
    target.lyj_recycler = null;
    target.ll_shouw = null;
    target.ll_shouw2 = null;
    target.txt_massgae2 = null;
    target.lyj_recycler2 = null;
    target.ll_shouw21 = null;
    target.txt_massgae21 = null;
    target.lyj_recycler21 = null;
    target.ll_shouw22 = null;
    target.txt_massgae22 = null;
    target.lyj_recycler22 = null;
    target.ll_shouw23 = null;
    target.txt_massgae23 = null;
    target.lyj_recycler23 = null;
    target.ll_shouw3 = null;
    target.txt_massgae3 = null;
    target.lyj_recycler3 = null;
    target.ll_shouw4 = null;
    target.txt_massgae4 = null;
    target.lyj_recycler4 = null;
    target.ll_shouw5 = null;
    target.txt_massgae5 = null;
    target.lyj_recycler5 = null;
    target.ll_shouw6 = null;
    target.txt_massgae6 = null;
    target.lyj_recycler6 = null;
    target.ll_shouw10 = null;
    target.radar_map = null;
    target.txt_yinghuan = null;
    target.txt_xiaofang = null;
    target.txt_anquan = null;
    target.txt_yujing = null;
    target.txt_jiangkang = null;
    target.txt_fuwu = null;
    target.acclerate_btn = null;

    // Setting each listener to null removes the view's link back to the activity through the
    // captured target; the stored view is then released as well.
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f09049c.setOnClickListener(null);
    view7f09049c = null;
    view7f09049d.setOnClickListener(null);
    view7f09049d = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f09049f.setOnClickListener(null);
    view7f09049f = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f0904a1.setOnClickListener(null);
    view7f0904a1 = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f09001f.setOnClickListener(null);
    view7f09001f = null;
    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
  }
}
