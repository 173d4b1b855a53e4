/*
 * Connects TroubleParticularsActivity to its layout. The constructor looks up each detail view by
 * id and stores it in the activity's fields: text views for the trouble's type, state, people,
 * dates and explanation, layouts for the management and image areas, and the failure input box. It
 * also gives five views a debouncing listener that forwards every tap to the activity's single
 * onClick(View), which tells them apart by view id. unbind clears the fields and the listeners and
 * throws if it is called twice.
 */
package com.example.equipment.zyprotection.activity;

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

/**
 * Binds the trouble detail fields and routes the return, add-photo, repair-order and
 * finish taps to onClick(View).
 */
public class TroubleParticularsActivity_ViewBinding implements Unbinder {
  private TroubleParticularsActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the views that are only
   * displayed need no such reference.
   */
  private View txtMaintenance2View;

  private View firealertsReturnView;

  private View ivAddView;

  private View txtMaintenanceView;

  private View txtFirealertEndView;

  @UiThread
  public TroubleParticularsActivity_ViewBinding(TroubleParticularsActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root of all lookups, and each lookup is required, so a layout missing
   * any of these ids fails the bind at once, with the quoted text in the error.
   */
  @UiThread
  public TroubleParticularsActivity_ViewBinding(final TroubleParticularsActivity target, View source) {
    this.target = target;

    View view;
    target.ll_firealert = Utils.findRequiredViewAsType(source, R.id.ll_firealert, "field 'll_firealert'", LinearLayout.class);
    target.txt_troubleType = Utils.findRequiredViewAsType(source, R.id.txt_troubleType, "field 'txt_troubleType'", TextView.class);
    target.txt_dealName = Utils.findRequiredViewAsType(source, R.id.txt_dealName, "field 'txt_dealName'", TextView.class);
    target.txt_troubleState = Utils.findRequiredViewAsType(source, R.id.txt_troubleState, "field 'txt_troubleState'", TextView.class);
    target.txt_reportName = Utils.findRequiredViewAsType(source, R.id.txt_reportName, "field 'txt_reportName'", TextView.class);
    target.txt_reportPhone = Utils.findRequiredViewAsType(source, R.id.txt_reportPhone, "field 'txt_reportPhone'", TextView.class);
    target.txt_unitBranchName = Utils.findRequiredViewAsType(source, R.id.txt_unitBranchName, "field 'txt_unitBranchName'", TextView.class);
    target.txt_createDate = Utils.findRequiredViewAsType(source, R.id.txt_createDate, "field 'txt_createDate'", TextView.class);
    target.txt_dealDate = Utils.findRequiredViewAsType(source, R.id.txt_dealDate, "field 'txt_dealDate'", TextView.class);
    target.txt_troubleExplain = Utils.findRequiredViewAsType(source, R.id.txt_troubleExplain, "field 'txt_troubleExplain'", TextView.class);
    target.txt_sourceType = Utils.findRequiredViewAsType(source, R.id.txt_sourceType, "field 'txt_sourceType'", TextView.class);
    // This view is both a field and a tap target, so it is found once, cast to TextView for the
    // field, and kept in txtMaintenance2View for unbind.
    view = Utils.findRequiredView(source, R.id.txt_Maintenance2, "field 'txt_Maintenance2' and method 'onClick'");
    target.txt_Maintenance2 = Utils.castView(view, R.id.txt_Maintenance2, "field 'txt_Maintenance2'", TextView.class);
    txtMaintenance2View = view;
    // The debouncing listener ignores quick repeat taps, so one tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The management and image layouts are only stored; any showing, hiding or filling of them is
    // left to the activity.
    target.ll_manage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'll_manage'", LinearLayout.class);
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
    target.ll_initialImage2 = Utils.findRequiredViewAsType(source, R.id.ll_initialImage2, "field 'll_initialImage2'", LinearLayout.class);
    target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
    target.tv_initialImage2 = Utils.findRequiredViewAsType(source, R.id.tv_initialImage2, "field 'tv_initialImage2'", TextView.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
    // The failure text box is the only editable field bound here.
    target.et_failure = Utils.findRequiredViewAsType(source, R.id.et_failure, "field 'et_failure'", EditText.class);
    // The return, add-photo, repair-order and finish views are tap targets only, so they get no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.firealerts_return, "method 'onClick'");
    firealertsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five listeners call the same onClick, so a new tap target needs its own id case there.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Maintenance, "method 'onClick'");
    txtMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_firealert_end, "method 'onClick'");
    txtFirealertEndView = view;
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
    // The target is copied to a local and the field set to null first, so a second call throws
    // instead of running again.
    TroubleParticularsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so the activity keeps no view references after unbind.
    target.ll_firealert = null;
    target.txt_troubleType = null;
    target.txt_dealName = null;
    target.txt_troubleState = null;
    target.txt_reportName = null;
    target.txt_reportPhone = null;
    target.txt_unitBranchName = null;
    target.txt_createDate = null;
    target.txt_dealDate = null;
    target.txt_troubleExplain = null;
    target.txt_sourceType = null;
    target.txt_Maintenance2 = null;
    target.ll_manage = null;
    target.ll_imgs = null;
    target.ll_initialImage = null;
    target.ll_initialImage2 = null;
    target.tv_initialImage = null;
    target.tv_initialImage2 = null;
    target.txt_remark = null;
    target.et_failure = null;

    // Each listener is detached before its view reference is dropped, so later taps no longer
    // reach the released activity.
    txtMaintenance2View.setOnClickListener(null);
    txtMaintenance2View = null;
    firealertsReturnView.setOnClickListener(null);
    firealertsReturnView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    txtMaintenanceView.setOnClickListener(null);
    txtMaintenanceView = null;
    txtFirealertEndView.setOnClickListener(null);
    txtFirealertEndView = null;
  }
}
