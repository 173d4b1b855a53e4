/*
 * Looks up the video screen's widgets in a view tree with ButterKnife's Utils and stores them in
 * the activity's fields. Clicks on eight of those views all go to the activity's single
 * onClick(View), which has to tell them apart by view id. Each clickable view is also kept in a
 * private field here so unbind() can later detach its listener. unbind() clears both sets of
 * references and may run only once.
 */
package com.example.equipment.zyprotection.activity.firefacilities.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class VideoMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private VideoMonitorActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the other view fields
   * below serve the same purpose for their views.
   */
  private View view2131296521;

  private View view2131296522;

  private View view2131296523;

  private View view2131296520;

  private View view2131296343;

  private View view2131297599;

  private View view2131297225;

  private View view2131297187;

  @UiThread
  public VideoMonitorActivity_ViewBinding(VideoMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMonitorActivity_ViewBinding(final VideoMonitorActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ic_control_left, "field 'ic_control_left' and method 'onClick'");
    target.ic_control_left = Utils.castView(view, R.id.ic_control_left, "field 'ic_control_left'", ImageView.class);
    view2131296521 = view;
    // A debounced listener, so rapid repeat taps are dropped; every listener here forwards the
    // tapped view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_control_right, "field 'ic_control_right' and method 'onClick'");
    target.ic_control_right = Utils.castView(view, R.id.ic_control_right, "field 'ic_control_right'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_control_up, "field 'ic_control_up' and method 'onClick'");
    target.ic_control_up = Utils.castView(view, R.id.ic_control_up, "field 'ic_control_up'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_control_down, "field 'ic_control_down' and method 'onClick'");
    target.ic_control_down = Utils.castView(view, R.id.ic_control_down, "field 'ic_control_down'", ImageView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_group gets no listener, so a typed lookup is enough and nothing is stored for unbind.
    target.fl_group = Utils.findRequiredViewAsType(source, R.id.fl_group, "field 'fl_group'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_full_video, "field 'btn_full_video' and method 'onClick'");
    target.btn_full_video = Utils.castView(view, R.id.btn_full_video, "field 'btn_full_video'", RelativeLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_Video_control = Utils.findRequiredViewAsType(source, R.id.ll_Video_control, "field 'll_Video_control'", LinearLayout.class);
    target.btn_Video_control = Utils.findRequiredViewAsType(source, R.id.btn_Video_control, "field 'btn_Video_control'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mainstream, "field 'tv_mainstream' and method 'onClick'");
    target.tv_mainstream = Utils.castView(view, R.id.tv_mainstream, "field 'tv_mainstream'", TextView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_childstream, "field 'tv_childstream' and method 'onClick'");
    target.tv_childstream = Utils.castView(view, R.id.tv_childstream, "field 'tv_childstream'", TextView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.video_titel = Utils.findRequiredViewAsType(source, R.id.video_titel, "field 'video_titel'", TextView.class);
    // video_return has no field in the activity and is bound only for its click, so the field
    // below is the one reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.video_return, "method 'onClick'");
    view2131297599 = view;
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
    VideoMonitorActivity target = this.target;
    // A second unbind() call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so a repeated call is caught by the check above.
    this.target = null;

    // Drops the activity's references to the old view tree.
    target.ic_control_left = null;
    target.ic_control_right = null;
    target.ic_control_up = null;
    target.ic_control_down = null;
    target.fl_group = null;
    target.btn_full_video = null;
    target.ll_Video_control = null;
    target.btn_Video_control = null;
    target.tv_mainstream = null;
    target.tv_childstream = null;
    target.video_titel = null;

    // Removing each listener also drops that listener's reference to target from the view.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
  }
}
