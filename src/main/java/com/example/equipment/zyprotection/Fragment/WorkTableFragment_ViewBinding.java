/*
 * Connects a WorkTableFragment to its layout's views. The constructor looks up each required view
 * under source and stores the typed ones in the fragment's fields. It gives twenty-two clickable
 * views a debouncing listener that forwards to onClickButterKnife, and keeps each of those views
 * in a field here. unbind may run only once, after the views are no longer needed: it nulls the
 * fragment's fields, removes every listener and drops the held views, and a second call throws.
 */
package com.example.equipment.zyprotection.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import views.lAspiderweb.ZhuwangView;

/**
 * Binds the work table's counts, score, ranking and radar chart, and routes every tile to
 * onClickButterKnife(View). Two tiles are listed by number in @OnClick; they are bound by
 * that number, and their clicks reach the default branch.
 */
public class WorkTableFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private WorkTableFragment target;

  /**
   * Held only so unbind can remove this view's listener. Each following View field plays the same
   * role for one clickable view.
   */
  private View llTroubleView;

  private View acclerateBtnView;

  private View llAkeyAlarmView;

  private View llFirealarmView;

  private View llWarningView;

  private View llAlertView;

  private View llPatrolView;

  private View llStatisticsView;

  private View llRecordView;

  private View llMaintenanceView;

  private View llMaintainView;

  private View llFireserviceView;

  private View llSignInView;

  private View llStatisticalView;

  private View llPlaceView;

  private View llFacilitiesView;

  private View llCheckSetttingView;

  private View llCheckStatisticsView;

  private View llRectificationView;

  private View llReportTroubleView;

  /**
   * Holds the view found under the literal number used below. It has no matching field in the
   * fragment, so it is named by that number.
   */
  private View view2131296579;

  private View view2131296571;

  /**
   * Must run on the main thread. findRequiredView throws if an id is absent, naming the field or
   * method in its message, so the layout must contain every id bound here.
   */
  @UiThread
  public WorkTableFragment_ViewBinding(final WorkTableFragment target, View source) {
    this.target = target;

    View view;
    target.iv_signin = Utils.findRequiredViewAsType(source, R.id.iv_signin, "field 'iv_signin'", ImageView.class);
    // ll_trouble is both a field and a click target. It is found once as a plain View, cast for
    // the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_trouble, "field 'll_trouble' and method 'onClickButterKnife'");
    target.ll_trouble = Utils.castView(view, R.id.ll_trouble, "field 'll_trouble'", LinearLayout.class);
    llTroubleView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // double tap does not run onClickButterKnife twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    // Display-only views that are stored into fields with no listener attached.
    target.txtstate = Utils.findRequiredViewAsType(source, R.id.txtstate, "field 'txtstate'", TextView.class);
    target.txt_firealarm = Utils.findRequiredViewAsType(source, R.id.txt_firealarm, "field 'txt_firealarm'", TextView.class);
    target.txt_alert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txt_alert'", TextView.class);
    target.txt_warning = Utils.findRequiredViewAsType(source, R.id.txt_warning, "field 'txt_warning'", TextView.class);
    target.txt_rectification = Utils.findRequiredViewAsType(source, R.id.txt_rectification, "field 'txt_rectification'", TextView.class);
    target.txt_trouble = Utils.findRequiredViewAsType(source, R.id.txt_trouble, "field 'txt_trouble'", TextView.class);
    target.txt_score = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txt_score'", TextView.class);
    target.txt_ranking = Utils.findRequiredViewAsType(source, R.id.txt_ranking, "field 'txt_ranking'", TextView.class);
    // findRequiredViewAsType throws if the view under radar_map is not a ZhuwangView, rather than
    // failing later at use.
    target.radar_map = Utils.findRequiredViewAsType(source, R.id.radar_map, "field 'radar_map'", ZhuwangView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
    // From here on the views are click targets with no field in the fragment, so only the listener
    // is attached and the view is kept.
    view = Utils.findRequiredView(source, R.id.acclerate_btn, "method 'onClickButterKnife'");
    acclerateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_akey_alarm, "method 'onClickButterKnife'");
    llAkeyAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_firealarm, "method 'onClickButterKnife'");
    llFirealarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_warning, "method 'onClickButterKnife'");
    llWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alert, "method 'onClickButterKnife'");
    llAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_patrol, "method 'onClickButterKnife'");
    llPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics, "method 'onClickButterKnife'");
    llStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClickButterKnife'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintenance, "method 'onClickButterKnife'");
    llMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintain, "method 'onClickButterKnife'");
    llMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fireservice, "method 'onClickButterKnife'");
    llFireserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "method 'onClickButterKnife'");
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistical, "method 'onClickButterKnife'");
    llStatisticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'onClickButterKnife'");
    llPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facilities, "method 'onClickButterKnife'");
    llFacilitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_settting, "method 'onClickButterKnife'");
    llCheckSetttingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_statistics, "method 'onClickButterKnife'");
    llCheckStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rectification, "method 'onClickButterKnife'");
    llRectificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_trouble, "method 'onClickButterKnife'");
    llReportTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    // Looked up by a literal number instead of an R.id name. If that number stops matching a view
    // in this layout, binding throws here like any other missing required view.
    view = Utils.findRequiredView(source, 2131296579, "method 'onClickButterKnife'");
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296571, "method 'onClickButterKnife'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButterKnife(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkTableFragment target = this.target;
    // Fails fast on a repeated call instead of dereferencing listener holders that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any release step, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // Drops the fragment's references to these views so the old view tree is not kept alive
    // through its fields.
    target.iv_signin = null;
    target.ll_trouble = null;
    target.txtstate = null;
    target.txt_firealarm = null;
    target.txt_alert = null;
    target.txt_warning = null;
    target.txt_rectification = null;
    target.txt_trouble = null;
    target.txt_score = null;
    target.txt_ranking = null;
    target.radar_map = null;
    target.scrollView = null;

    // Each listener is removed before its holder is dropped. The anonymous listener captures
    // target, so a view that outlives the binding would otherwise keep the fragment reachable.
    llTroubleView.setOnClickListener(null);
    llTroubleView = null;
    acclerateBtnView.setOnClickListener(null);
    acclerateBtnView = null;
    llAkeyAlarmView.setOnClickListener(null);
    llAkeyAlarmView = null;
    llFirealarmView.setOnClickListener(null);
    llFirealarmView = null;
    llWarningView.setOnClickListener(null);
    llWarningView = null;
    llAlertView.setOnClickListener(null);
    llAlertView = null;
    llPatrolView.setOnClickListener(null);
    llPatrolView = null;
    llStatisticsView.setOnClickListener(null);
    llStatisticsView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llMaintenanceView.setOnClickListener(null);
    llMaintenanceView = null;
    llMaintainView.setOnClickListener(null);
    llMaintainView = null;
    llFireserviceView.setOnClickListener(null);
    llFireserviceView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    llStatisticalView.setOnClickListener(null);
    llStatisticalView = null;
    llPlaceView.setOnClickListener(null);
    llPlaceView = null;
    llFacilitiesView.setOnClickListener(null);
    llFacilitiesView = null;
    llCheckSetttingView.setOnClickListener(null);
    llCheckSetttingView = null;
    llCheckStatisticsView.setOnClickListener(null);
    llCheckStatisticsView = null;
    llRectificationView.setOnClickListener(null);
    llRectificationView = null;
    llReportTroubleView.setOnClickListener(null);
    llReportTroubleView = null;
    // The two number-bound views are released the same way as the named ones.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
  }
}
