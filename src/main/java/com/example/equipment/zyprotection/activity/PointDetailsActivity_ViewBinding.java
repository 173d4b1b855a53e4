/*
 * Binds a PointDetailsActivity to its layout. Eight labels and boxes are looked up by id into the
 * activity's fields. The return and editor buttons get debouncing listeners that call the
 * activity's onClick. unbind undoes both steps once; a second call throws because the target is
 * already cleared.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class PointDetailsActivity_ViewBinding implements Unbinder {
  private PointDetailsActivity target;

  private View pointParticularsReturnView;

  private View pointEditorView;

  @UiThread
  public PointDetailsActivity_ViewBinding(PointDetailsActivity target) {
    // Looks ids up from the window's decor view, so the lookups can only succeed after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailsActivity_ViewBinding(final PointDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error naming the field if the id is absent or the view is
    // not of the given class.
    target.txt_point_pc_name = Utils.findRequiredViewAsType(source, R.id.txt_point_pc_name, "field 'txt_point_pc_name'", TextView.class);
    target.txt_point_pc_location = Utils.findRequiredViewAsType(source, R.id.txt_point_pc_location, "field 'txt_point_pc_location'", TextView.class);
    target.txt_point_pc_time = Utils.findRequiredViewAsType(source, R.id.txt_point_pc_time, "field 'txt_point_pc_time'", TextView.class);
    target.txt_point_pc_number = Utils.findRequiredViewAsType(source, R.id.txt_point_pc_number, "field 'txt_point_pc_number'", TextView.class);
    target.txt_point_pc_man = Utils.findRequiredViewAsType(source, R.id.txt_point_pc_man, "field 'txt_point_pc_man'", TextView.class);
    target.tv_point_editor = Utils.findRequiredViewAsType(source, R.id.tv_point_editor, "field 'tv_point_editor'", TextView.class);
    target.ll_point_pc = Utils.findRequiredViewAsType(source, R.id.ll_point_pc, "field 'll_point_pc'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    // Only the two click targets are stored here, and their ids are the ones onClick switches on;
    // tv_point_editor is bound above as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.point_particulars_return, "method 'onClick'");
    pointParticularsReturnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_editor, "method 'onClick'");
    pointEditorView = view;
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
    PointDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.txt_point_pc_name = null;
    target.txt_point_pc_location = null;
    target.txt_point_pc_time = null;
    target.txt_point_pc_number = null;
    target.txt_point_pc_man = null;
    target.tv_point_editor = null;
    target.ll_point_pc = null;
    target.ll_Nodata = null;

    // Each anonymous listener captures the activity, so detaching it removes the view's path back
    // to the activity.
    pointParticularsReturnView.setOnClickListener(null);
    pointParticularsReturnView = null;
    pointEditorView.setOnClickListener(null);
    pointEditorView = null;
  }
}
