/*
 * Connects Fault2DetailsActivity's annotated fields to views found by id under a root view and
 * routes clicks on the back, submit and add views to its onClick through debouncing listeners.
 * unbind then clears those fields and listeners, and it may run only once per binding.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class Fault2DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private Fault2DetailsActivity target;

  /**
   * Kept only so unbind can detach the listener; the three fields hold the back, submit and add
   * views in that order.
   */
  private View view2131296479;

  private View view2131297277;

  private View view2131296554;

  @UiThread
  public Fault2DetailsActivity_ViewBinding(Fault2DetailsActivity target) {
    // This form uses the window's decor view as root, so it finds the views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fault2DetailsActivity_ViewBinding(final Fault2DetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw, so the layout and the annotated
    // fields must agree.
    target.tv_onlineState = Utils.findRequiredViewAsType(source, R.id.tv_onlineState, "field 'tv_onlineState'", TextView.class);
    target.tv_unitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tv_unitName'", TextView.class);
    target.tv_unitAddress = Utils.findRequiredViewAsType(source, R.id.tv_unitAddress, "field 'tv_unitAddress'", TextView.class);
    target.tv_faultContent = Utils.findRequiredViewAsType(source, R.id.tv_faultContent, "field 'tv_faultContent'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.tv_createStr = Utils.findRequiredViewAsType(source, R.id.tv_createStr, "field 'tv_createStr'", TextView.class);
    target.et_failure = Utils.findRequiredViewAsType(source, R.id.et_failure, "field 'et_failure'", EditText.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.faulimandetails_return, "method 'onClick'");
    view2131296479 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // keeps a double tap on submit from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131296554 = view;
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
    Fault2DetailsActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_onlineState = null;
    target.tv_unitName = null;
    target.tv_unitAddress = null;
    target.tv_faultContent = null;
    target.tv_createDate = null;
    target.tv_createStr = null;
    target.et_failure = null;
    target.tv_initialImage = null;
    target.ll_initialImage = null;
    target.ll_imgs = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
