/*
 * Binds the activity's views and click handlers. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends taps on four views to the activity's onClick
 * through debouncing listeners. unbind undoes all of this: it clears the fields and removes the
 * listeners.
 */
package com.example.equipment.zyprotection.activity.system;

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

public class Rectificationdetails_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private Rectificationdetails target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View viewSubmit;

  private View viewReturn;

  private View viewRectification;

  private View viewCheck;

  @UiThread
  public Rectificationdetails_ViewBinding(Rectificationdetails target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Rectificationdetails_ViewBinding(final Rectificationdetails target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not the given type; the quoted text names the
    // field in that error message.
    target.itleText = Utils.findRequiredViewAsType(source, R.id.firealert_titleText, "field 'itleText'", TextView.class);
    target.txtbranchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'txtbranchName'", TextView.class);
    target.resultDescribe = Utils.findRequiredViewAsType(source, R.id.resultDescribe, "field 'resultDescribe'", TextView.class);
    target.monitorName = Utils.findRequiredViewAsType(source, R.id.monitorName, "field 'monitorName'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.record_branchName = Utils.findRequiredViewAsType(source, R.id.record_branchName, "field 'record_branchName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.checkMethod = Utils.findRequiredViewAsType(source, R.id.checkMethod, "field 'checkMethod'", TextView.class);
    // tv_submit is both a bound field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signatureImage = Utils.findRequiredViewAsType(source, R.id.signatureImage, "field 'signatureImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.firealert_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rectification, "method 'onClick'");
    viewRectification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    viewCheck = view;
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
    Rectificationdetails target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets later code see null instead of views from a destroyed layout.
    target.itleText = null;
    target.txtbranchName = null;
    target.resultDescribe = null;
    target.monitorName = null;
    target.createDate = null;
    target.record_branchName = null;
    target.address = null;
    target.name = null;
    target.rate = null;
    target.checkMethod = null;
    target.tv_submit = null;
    target.signatureImage = null;
    target.recyclerView = null;
    target.ll_notice = null;
    target.ll_record = null;

    // Removing each listener drops the views' hold on the listener, which refers to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewRectification.setOnClickListener(null);
    viewRectification = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
