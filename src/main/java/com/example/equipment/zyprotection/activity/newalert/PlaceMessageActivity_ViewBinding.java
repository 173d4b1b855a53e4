/*
 * Finds the views of a PlaceMessageActivity layout and stores them in the activity's fields, then
 * sends clicks on the alert_return view to the activity's onClick. Either constructor does every
 * lookup at once, so the layout must already be inflated. unbind reverses that work: it nulls each
 * field it set and detaches the click listener. An instance can be unbound only once, and a second
 * call throws.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import views.GridView.ExpandableGridView;

public class PlaceMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is also how a repeated
   * unbind is detected.
   */
  private PlaceMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View alertReturnView;

  /**
   * Searches from the window's decor view, so this form needs setContentView to have run before it
   * is called.
   */
  @UiThread
  public PlaceMessageActivity_ViewBinding(PlaceMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceMessageActivity_ViewBinding(final PlaceMessageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.show_place = Utils.findRequiredViewAsType(source, R.id.show_place, "field 'show_place'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", TextView.class);
    target.txt_speIndustry = Utils.findRequiredViewAsType(source, R.id.txt_speIndustry, "field 'txt_speIndustry'", TextView.class);
    target.txt_speKind = Utils.findRequiredViewAsType(source, R.id.txt_speKind, "field 'txt_speKind'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_branchLeaderStr = Utils.findRequiredViewAsType(source, R.id.txt_branchLeaderStr, "field 'txt_branchLeaderStr'", TextView.class);
    target.txt_gridStr = Utils.findRequiredViewAsType(source, R.id.txt_gridStr, "field 'txt_gridStr'", TextView.class);
    target.txt_branchDescribe = Utils.findRequiredViewAsType(source, R.id.txt_branchDescribe, "field 'txt_branchDescribe'", TextView.class);
    target.txt_unitBranchName = Utils.findRequiredViewAsType(source, R.id.txt_unitBranchName, "field 'txt_unitBranchName'", TextView.class);
    // gridview is typed as the project's ExpandableGridView, so the layout must use that class for
    // this id.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", ExpandableGridView.class);
    target.txt_companyName = Utils.findRequiredViewAsType(source, R.id.txt_companyName, "field 'txt_companyName'", TextView.class);
    target.txt_protectLeader = Utils.findRequiredViewAsType(source, R.id.txt_protectLeader, "field 'txt_protectLeader'", TextView.class);
    target.txt_endDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txt_endDate'", TextView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    // This view is looked up but not stored on the activity. The quoted text names the method it
    // feeds and appears in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    alertReturnView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view to
    // target.onClick.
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
    PlaceMessageActivity target = this.target;
    // Copying target into a local lets the fields be cleared after this.target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_show = null;
    target.iv_nodata = null;
    target.show_place = null;
    target.iv_type = null;
    target.txt_speIndustry = null;
    target.txt_speKind = null;
    target.txt_address = null;
    target.txt_branchLeaderStr = null;
    target.txt_gridStr = null;
    target.txt_branchDescribe = null;
    target.txt_unitBranchName = null;
    target.gridview = null;
    target.txt_companyName = null;
    target.txt_protectLeader = null;
    target.txt_endDate = null;
    target.ll_place = null;

    // Detaching the listener drops the anonymous class's reference to the activity, which it holds
    // through the final target parameter.
    alertReturnView.setOnClickListener(null);
    alertReturnView = null;
  }
}
