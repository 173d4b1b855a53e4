/*
 * Connects HiddenTroubleActivity's fields and click handling to its inflated layout, and tears
 * that link down again. The constructor fills two LinearLayout fields and two RadioButton fields
 * from the layout. It wraps four views' clicks in debouncing listeners that all forward to
 * target.onClick(View), and keeps each clicked view in a private field. unbind() reverses this: it
 * nulls the activity's fields, detaches each listener and drops the stored views, and a second
 * call throws.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Binds the trouble list with its two tabs; return, add and the tabs go to onClick(View).
 */
public class HiddenTroubleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private HiddenTroubleActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the other three View fields serve the
   * same purpose.
   */
  private View tvHavaFireView;

  private View tvNotFireView;

  private View firealertReturnView;

  private View rlAddView;

  @UiThread
  public HiddenTroubleActivity_ViewBinding(HiddenTroubleActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenTroubleActivity_ViewBinding(final HiddenTroubleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type, so a layout missing any of these ids fails here at bind time.
    target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
    target.fl_fire = Utils.findRequiredViewAsType(source, R.id.fl_fire, "field 'fl_fire'", LinearLayout.class);
    // The tab is looked up once as a plain View for the listener and then cast to fill the
    // RadioButton field; the quoted text only appears in the error message.
    view = Utils.findRequiredView(source, R.id.tv_hava_fire, "field 'tv_hava_fire' and method 'onClick'");
    target.tv_hava_fire = Utils.castView(view, R.id.tv_hava_fire, "field 'tv_hava_fire'", RadioButton.class);
    tvHavaFireView = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a quick double tap reaches onClick once; p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_fire, "field 'tv_not_fire' and method 'onClick'");
    target.tv_not_fire = Utils.castView(view, R.id.tv_not_fire, "field 'tv_not_fire'", RadioButton.class);
    tvNotFireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return and add views have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.firealert_return, "method 'onClick'");
    firealertReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    rlAddView = view;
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
    HiddenTroubleActivity target = this.target;
    // Stops a second unbind, which would otherwise dereference the already-nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_nodata = null;
    target.fl_fire = null;
    target.tv_hava_fire = null;
    target.tv_not_fire = null;

    // Each anonymous listener holds target, so removing it lets the views stop referencing the
    // activity.
    tvHavaFireView.setOnClickListener(null);
    tvHavaFireView = null;
    tvNotFireView.setOnClickListener(null);
    tvNotFireView = null;
    firealertReturnView.setOnClickListener(null);
    firealertReturnView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
