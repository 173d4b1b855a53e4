/*
 * Connects HarmfulActivity to its layout. The constructor looks up four views by id and stores
 * them in the activity's fields. It also sends taps on the return row to onClick(View), and
 * unbind() undoes both. Between the two calls the binding holds the activity and the return view,
 * so unbind() must run at most once and only after construction.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class HarmfulActivity_ViewBinding implements Unbinder {
  private HarmfulActivity target;

  /**
   * Kept so unbind() can detach the click listener, because no activity field holds this view.
   */
  private View viewReturn;

  @UiThread
  public HarmfulActivity_ViewBinding(HarmfulActivity target) {
    // The search covers the whole window, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HarmfulActivity_ViewBinding(final HarmfulActivity target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Throws IllegalStateException naming this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onClick'");
    viewReturn = view;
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
    HarmfulActivity target = this.target;
    // A second call fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.fl_fire = null;
    target.fl_nodata = null;
    target.recyclerView = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
