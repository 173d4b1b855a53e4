/*
 * Binds Jialan3ChnannlActivity's annotated view fields to views found by ID under a source view,
 * and forwards the return button's clicks to its onClick. The constructor sets everything up and
 * unbind reverses it, nulling the fields and detaching the listener.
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

public class Jialan3ChnannlActivity_ViewBinding implements Unbinder {
  private Jialan3ChnannlActivity target;

  /**
   * Holds the return button so that unbind can remove its click listener.
   */
  private View view2131296433;

  @UiThread
  public Jialan3ChnannlActivity_ViewBinding(Jialan3ChnannlActivity target) {
    // When no source view is given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jialan3ChnannlActivity_ViewBinding(final Jialan3ChnannlActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType fails immediately if the ID is absent or the view has a
    // different type; the string names the field in that error.
    target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
    view2131296433 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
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
    Jialan3ChnannlActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_electricalFire = null;
    target.fl_nodata = null;
    target.recyclerView = null;

    // The listener is detached so the button no longer refers back to the activity.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
