/*
 * Connects ProtectDetailsActivity to its layout. Text views, two rating bars, a set of containers,
 * a radio button and a nested scroll view are looked up by id and stored in the activity's fields.
 * Five views send their clicks to the activity's single onClick: the radio button, the return
 * button and three other controls. Each of those five views is kept in this binder so that unbind
 * can remove its listener. unbind first nulls the activity's view fields and then detaches the
 * listeners, and it may run only once.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import views.RatingBar;

public class ProtectDetailsActivity_ViewBinding implements Unbinder {
  private ProtectDetailsActivity target;

  /**
   * Each of these five fields holds one view that has a click listener; they exist only so that
   * unbind can reach the listeners again.
   */
  private View view2131296954;

  private View view2131296479;

  private View view2131296906;

  private View view2131296945;

  private View view2131297176;

  @UiThread
  public ProtectDetailsActivity_ViewBinding(ProtectDetailsActivity target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectDetailsActivity_ViewBinding(final ProtectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // mismatch fails as soon as binding runs.
    target.tv_unitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tv_unitName'", TextView.class);
    target.tv_unitAddress = Utils.findRequiredViewAsType(source, R.id.tv_unitAddress, "field 'tv_unitAddress'", TextView.class);
    target.tv_repairRank = Utils.findRequiredViewAsType(source, R.id.tv_repairRank, "field 'tv_repairRank'", TextView.class);
    target.tv_sourceType = Utils.findRequiredViewAsType(source, R.id.tv_sourceType, "field 'tv_sourceType'", TextView.class);
    target.tv_faultContent = Utils.findRequiredViewAsType(source, R.id.tv_faultContent, "field 'tv_faultContent'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.tv_createStr = Utils.findRequiredViewAsType(source, R.id.tv_createStr, "field 'tv_createStr'", TextView.class);
    target.txt_Show_distance = Utils.findRequiredViewAsType(source, R.id.txt_Show_distance, "field 'txt_Show_distance'", TextView.class);
    target.txt_Show_time = Utils.findRequiredViewAsType(source, R.id.txt_Show_time, "field 'txt_Show_time'", TextView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tv_Member = Utils.findRequiredViewAsType(source, R.id.tv_Member, "field 'tv_Member'", TextView.class);
    target.tv_protectType = Utils.findRequiredViewAsType(source, R.id.tv_protectType, "field 'tv_protectType'", TextView.class);
    target.tv_signDate = Utils.findRequiredViewAsType(source, R.id.tv_signDate, "field 'tv_signDate'", TextView.class);
    target.tv_submitDate = Utils.findRequiredViewAsType(source, R.id.tv_submitDate, "field 'tv_submitDate'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_state2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tv_state2'", TextView.class);
    target.tv_ratingbar = Utils.findRequiredViewAsType(source, R.id.tv_ratingbar, "field 'tv_ratingbar'", TextView.class);
    target.tv_ratingbar2 = Utils.findRequiredViewAsType(source, R.id.tv_ratingbar2, "field 'tv_ratingbar2'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_note2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tv_note2'", TextView.class);
    // Both rating bars are the RatingBar class from the views package, not
    // android.widget.RatingBar, so the layout must use that class for the cast to pass.
    target.rb_showratingbar = Utils.findRequiredViewAsType(source, R.id.rb_showratingbar, "field 'rb_showratingbar'", RatingBar.class);
    target.rb_showratingbar2 = Utils.findRequiredViewAsType(source, R.id.rb_showratingbar2, "field 'rb_showratingbar2'", RatingBar.class);
    // The ll_fire field is filled from the ll_alert id.
    target.ll_fire = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_fire'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.ll_nodata2 = Utils.findRequiredViewAsType(source, R.id.ll_nodata2, "field 'll_nodata2'", LinearLayout.class);
    target.ll_mape = Utils.findRequiredViewAsType(source, R.id.ll_mape, "field 'll_mape'", LinearLayout.class);
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
    target.ll_showratingbar = Utils.findRequiredViewAsType(source, R.id.ll_showratingbar, "field 'll_showratingbar'", LinearLayout.class);
    target.ll_showratingbar2 = Utils.findRequiredViewAsType(source, R.id.ll_showratingbar2, "field 'll_showratingbar2'", LinearLayout.class);
    target.ll_Reviewstatus = Utils.findRequiredViewAsType(source, R.id.ll_Reviewstatus, "field 'll_Reviewstatus'", LinearLayout.class);
    target.ll_Reviewstatus2 = Utils.findRequiredViewAsType(source, R.id.ll_Reviewstatus2, "field 'll_Reviewstatus2'", LinearLayout.class);
    target.ll_information = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'll_information'", LinearLayout.class);
    target.ll_Maintenance = Utils.findRequiredViewAsType(source, R.id.ll_Maintenance, "field 'll_Maintenance'", LinearLayout.class);
    target.ll_matters = Utils.findRequiredViewAsType(source, R.id.ll_matters, "field 'll_matters'", LinearLayout.class);
    // rl_for is both a field and a click target, so the view is fetched once without a type check
    // and then cast.
    view = Utils.findRequiredView(source, R.id.rl_for, "field 'rl_for' and method 'onClick'");
    // castView throws if the view is not a RadioButton, naming the field in the message.
    target.rl_for = Utils.castView(view, R.id.rl_for, "field 'rl_for'", RadioButton.class);
    // The uncast view is stored here so its listener can be removed in unbind.
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound between the click targets; the order of the lookups does not affect
    // the result, since each one is independent.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollView, "field 'scrollView'", NestedScrollView.class);
    // The return button has no field in the activity; it is only a click target.
    view = Utils.findRequiredView(source, R.id.faulimandetails_return, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_waiting, rl_audit and tv_audit are likewise click-only; all five targets call the same
    // onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rb_waiting, "method 'onClick'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audit, "method 'onClick'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audit, "method 'onClick'");
    view2131297176 = view;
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
    ProtectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching the activity
    // again.
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.tv_unitName = null;
    target.tv_unitAddress = null;
    target.tv_repairRank = null;
    target.tv_sourceType = null;
    target.tv_faultContent = null;
    target.tv_createDate = null;
    target.tv_createStr = null;
    target.txt_Show_distance = null;
    target.txt_Show_time = null;
    target.tv_manager = null;
    target.tv_Member = null;
    target.tv_protectType = null;
    target.tv_signDate = null;
    target.tv_submitDate = null;
    target.tv_state = null;
    target.tv_state2 = null;
    target.tv_ratingbar = null;
    target.tv_ratingbar2 = null;
    target.tv_note = null;
    target.tv_note2 = null;
    target.rb_showratingbar = null;
    target.rb_showratingbar2 = null;
    target.ll_fire = null;
    target.ll_nodata = null;
    target.ll_nodata2 = null;
    target.ll_mape = null;
    target.ll_report = null;
    target.ll_audit = null;
    target.ll_showratingbar = null;
    target.ll_showratingbar2 = null;
    target.ll_Reviewstatus = null;
    target.ll_Reviewstatus2 = null;
    target.ll_information = null;
    target.ll_Maintenance = null;
    target.ll_matters = null;
    target.rl_for = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // click listeners.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
