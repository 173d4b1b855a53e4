/*
 * Connects a StatisticalActivity to its inflated layout. The constructor looks up nineteen views
 * by id and stores each in the activity's matching field. It then routes clicks from five views,
 * the return bar and four shrinkage rows, to the activity's single onClick. Those five clickable
 * views are also kept here so unbind can detach their listeners later. Construction must come
 * after the activity's layout is set, because every lookup is required and fails when its id is
 * missing. unbind may run at most once; afterwards the activity's bound fields are null.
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
import com.github.mikephil.charting.charts.PieChart;

public class StatisticalActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private StatisticalActivity target;

  /**
   * Clickable views held only so unbind can clear their listeners; the activity itself has no
   * field for them.
   */
  private View rlReturnView;
  private View rlShrinkage3View;
  private View rlShrinkage4View;
  private View rlShrinkage5View;
  private View rlShrinkage6View;

  @UiThread
  public StatisticalActivity_ViewBinding(StatisticalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalActivity_ViewBinding(final StatisticalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view and checks that it has the given class; the quoted text only
    // names the field in the error raised when the id is absent or the type differs.
    target.txtunitBranchName = Utils.findRequiredViewAsType(source, R.id.txtunitBranchName, "field 'txtunitBranchName'", TextView.class);
    target.txtmonth = Utils.findRequiredViewAsType(source, R.id.txtmonth, "field 'txtmonth'", TextView.class);
    target.txtoverview = Utils.findRequiredViewAsType(source, R.id.txtoverview, "field 'txtoverview'", TextView.class);
    target.txtsituation = Utils.findRequiredViewAsType(source, R.id.txtsituation, "field 'txtsituation'", TextView.class);
    target.txttroublenumber = Utils.findRequiredViewAsType(source, R.id.txttroublenumber, "field 'txttroublenumber'", TextView.class);
    target.txtdeal = Utils.findRequiredViewAsType(source, R.id.txtdeal, "field 'txtdeal'", TextView.class);
    target.txtuntreated = Utils.findRequiredViewAsType(source, R.id.txtuntreated, "field 'txtuntreated'", TextView.class);
    target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChart.class);
    target.ll_shrinkage_3 = Utils.findRequiredViewAsType(source, R.id.ll_shrinkage_3, "field 'll_shrinkage_3'", LinearLayout.class);
    target.iv_shrinkage_3 = Utils.findRequiredViewAsType(source, R.id.iv_shrinkage_3, "field 'iv_shrinkage_3'", ImageView.class);
    target.ll_shrinkage_4 = Utils.findRequiredViewAsType(source, R.id.ll_shrinkage_4, "field 'll_shrinkage_4'", LinearLayout.class);
    target.iv_shrinkage_4 = Utils.findRequiredViewAsType(source, R.id.iv_shrinkage_4, "field 'iv_shrinkage_4'", ImageView.class);
    target.ll_shrinkage_5 = Utils.findRequiredViewAsType(source, R.id.ll_shrinkage_5, "field 'll_shrinkage_5'", LinearLayout.class);
    target.iv_shrinkage_5 = Utils.findRequiredViewAsType(source, R.id.iv_shrinkage_5, "field 'iv_shrinkage_5'", ImageView.class);
    target.ll_shrinkage_6 = Utils.findRequiredViewAsType(source, R.id.ll_shrinkage_6, "field 'll_shrinkage_6'", LinearLayout.class);
    target.iv_shrinkage_6 = Utils.findRequiredViewAsType(source, R.id.iv_shrinkage_6, "field 'iv_shrinkage_6'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recycler_run = Utils.findRequiredViewAsType(source, R.id.recycler_run, "field 'recycler_run'", RecyclerView.class);
    target.recycler_abnormal = Utils.findRequiredViewAsType(source, R.id.recycler_abnormal, "field 'recycler_abnormal'", RecyclerView.class);
    // The local view is reused for each clickable id, so its value is copied into a field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onClick'");
    rlReturnView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap reaches
    // onClick once; every listener passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shrinkage_3, "method 'onClick'");
    rlShrinkage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shrinkage_4, "method 'onClick'");
    rlShrinkage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shrinkage_5, "method 'onClick'");
    rlShrinkage5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shrinkage_6, "method 'onClick'");
    rlShrinkage6View = view;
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
    StatisticalActivity target = this.target;
    // A null target means unbind has already run, and a second call fails here instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree, so the views cannot
    // be reached through the activity after unbind.
    target.txtunitBranchName = null;
    target.txtmonth = null;
    target.txtoverview = null;
    target.txtsituation = null;
    target.txttroublenumber = null;
    target.txtdeal = null;
    target.txtuntreated = null;
    target.pie_chart = null;
    target.ll_shrinkage_3 = null;
    target.iv_shrinkage_3 = null;
    target.ll_shrinkage_4 = null;
    target.iv_shrinkage_4 = null;
    target.ll_shrinkage_5 = null;
    target.iv_shrinkage_5 = null;
    target.ll_shrinkage_6 = null;
    target.iv_shrinkage_6 = null;
    target.recyclerView = null;
    target.recycler_run = null;
    target.recycler_abnormal = null;

    // Each listener captures the target activity, so it is removed before the view field is nulled
    // and this binding holds no views.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    rlShrinkage3View.setOnClickListener(null);
    rlShrinkage3View = null;
    rlShrinkage4View.setOnClickListener(null);
    rlShrinkage4View = null;
    rlShrinkage5View.setOnClickListener(null);
    rlShrinkage5View = null;
    rlShrinkage6View.setOnClickListener(null);
    rlShrinkage6View = null;
  }
}
