/*
 * Connects a FacilitiesActivity to its inflated layout. The two-argument constructor looks up two
 * text views, two linear layouts and two recycler views by resource id and stores them in the
 * activity's fields. It also gives three views debounced click listeners that all forward to the
 * activity's one onClick. Those three views are kept in fields so unbind can detach their
 * listeners. After unbind the activity's bound fields are null, and a second unbind throws.
 */
package com.example.equipment.zyprotection.activity.newalert;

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

public class FacilitiesActivity_ViewBinding implements Unbinder {
  private FacilitiesActivity target;

  private View view2131296487;

  private View view2131296985;

  private View view2131296984;

  @UiThread
  public FacilitiesActivity_ViewBinding(FacilitiesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilitiesActivity_ViewBinding(final FacilitiesActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted text names
    // the member in that error message.
    target.txt_productName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txt_productName'", TextView.class);
    target.txt_deviceModel = Utils.findRequiredViewAsType(source, R.id.txt_deviceModel, "field 'txt_deviceModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.firef_return, "method 'onClick'");
    view2131296487 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_host = Utils.findRequiredViewAsType(source, R.id.ll_host, "field 'll_host'", LinearLayout.class);
    target.ll_equipment = Utils.findRequiredViewAsType(source, R.id.ll_equipment, "field 'll_equipment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rt_host, "method 'onClick'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_equipment, "method 'onClick'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_shebei = Utils.findRequiredViewAsType(source, R.id.recycler_shebei, "field 'recycler_shebei'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilitiesActivity target = this.target;
    // The target doubles as the "still bound" flag, so it is read and cleared before anything else
    // and a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_productName = null;
    target.txt_deviceModel = null;
    target.ll_host = null;
    target.ll_equipment = null;
    target.recycler = null;
    target.recycler_shebei = null;

    // Detaching the listeners removes the views' last references to the activity through the
    // anonymous classes that capture target.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
  }
}
