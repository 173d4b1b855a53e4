/*
 * Binds Jialan3DetailsActivity's annotated text views by ID under a source view, and forwards
 * clicks on the date text and the return button to its onClick. unbind nulls the fields and
 * detaches both listeners, and it may be called only once.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class Jialan3DetailsActivity_ViewBinding implements Unbinder {
  private Jialan3DetailsActivity target;

  /**
   * The date text view, kept so unbind can detach its click listener.
   */
  private View view2131297163;

  /**
   * The return button, kept for the same reason.
   */
  private View view2131296431;

  @UiThread
  public Jialan3DetailsActivity_ViewBinding(Jialan3DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jialan3DetailsActivity_ViewBinding(final Jialan3DetailsActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click source, so it is looked up once, then cast and
    // stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_Selectadate, "field 'tv_Selectadate' and method 'onClick'");
    target.tv_Selectadate = Utils.castView(view, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_ef_unit = Utils.findRequiredViewAsType(source, R.id.txt_ef_unit, "field 'txt_ef_unit'", TextView.class);
    target.txt_ef_type = Utils.findRequiredViewAsType(source, R.id.txt_ef_type, "field 'txt_ef_type'", TextView.class);
    target.currType = Utils.findRequiredViewAsType(source, R.id.currType, "field 'currType'", TextView.class);
    target.currValue = Utils.findRequiredViewAsType(source, R.id.currValue, "field 'currValue'", TextView.class);
    target.txt_collect_time = Utils.findRequiredViewAsType(source, R.id.txt_collect_time, "field 'txt_collect_time'", TextView.class);
    // The return button is only a click source; no field receives it.
    view = Utils.findRequiredView(source, R.id.elechanaelDetails_return, "method 'onClick'");
    view2131296431 = view;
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
    Jialan3DetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Selectadate = null;
    target.txt_ef_unit = null;
    target.txt_ef_type = null;
    target.currType = null;
    target.currValue = null;
    target.txt_collect_time = null;

    // Both listeners are removed so that neither view keeps a reference to the activity.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
