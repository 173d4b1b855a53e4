/*
 * Connects PointHistoryDetailsActivity to its layout. The constructor looks up each of the ten
 * annotated views in the given root, assigns it to the matching field, and wires the return button
 * to the activity's onClick. unbind reverses this, nulling every field and removing the click
 * listener, so the binding no longer links the activity to those views.
 */
package com.example.equipment.zyprotection.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class PointHistoryDetailsActivity_ViewBinding implements Unbinder {
  private PointHistoryDetailsActivity target;

  private View viewReturn;

  @UiThread
  public PointHistoryDetailsActivity_ViewBinding(PointHistoryDetailsActivity target) {
    // The decor view is the root, so the content view must be set before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointHistoryDetailsActivity_ViewBinding(final PointHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is not of the given class. A layout change therefore fails at bind time rather than at
    // first use.
    target.txt_patrolName = Utils.findRequiredViewAsType(source, R.id.txt_patrolName, "field 'txt_patrolName'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.ll_failure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'll_failure'", LinearLayout.class);
    target.ll_imgage = Utils.findRequiredViewAsType(source, R.id.ll_imgage, "field 'll_imgage'", LinearLayout.class);
    target.ll_inspect_imgs = Utils.findRequiredViewAsType(source, R.id.ll_inspect_imgs, "field 'll_inspect_imgs'", LinearLayout.class);
    target.iv_inspect_add = Utils.findRequiredViewAsType(source, R.id.iv_inspect_add, "field 'iv_inspect_add'", ImageView.class);
    target.point_particulars_titleText = Utils.findRequiredViewAsType(source, R.id.point_particulars_titleText, "field 'point_particulars_titleText'", TextView.class);
    target.et_inspect_failure = Utils.findRequiredViewAsType(source, R.id.et_inspect_failure, "field 'et_inspect_failure'", EditText.class);
    target.txt_patrolLocation = Utils.findRequiredViewAsType(source, R.id.txt_patrolLocation, "field 'txt_patrolLocation'", TextView.class);
    target.txt_nfcNumber = Utils.findRequiredViewAsType(source, R.id.txt_nfcNumber, "field 'txt_nfcNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.point_historydetails_return, "method 'onClick'");
    viewReturn = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, then
    // forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointHistoryDetailsActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws rather than acting on an
    // already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_patrolName = null;
    target.ll_record = null;
    target.ll_failure = null;
    target.ll_imgage = null;
    target.ll_inspect_imgs = null;
    target.iv_inspect_add = null;
    target.point_particulars_titleText = null;
    target.et_inspect_failure = null;
    target.txt_patrolLocation = null;
    target.txt_nfcNumber = null;

    // viewReturn is kept only for this step; removing the listener drops the listener's reference
    // to the activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
