/*
 * Binding code for the activity. The constructor finds the two containers and the four clickable
 * views in the source view and stores the containers in the activity's fields. It routes each
 * view's click through a debouncing listener to the activity's onClick. unbind clears the fields
 * and listeners and may be called only once. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class SystemMessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SystemMessageListActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewNoticeReturn;

  private View viewRbChannel;

  private View viewRlArea;

  private View viewRlLabel;

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageListActivity_ViewBinding(final SystemMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with this id exists or if it is not a LinearLayout,
    // and the message names the field.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Notice_return, "method 'onClick'");
    viewNoticeReturn = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier click has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_channel, "method 'onClick'");
    viewRbChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClick'");
    viewRlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'onClick'");
    viewRlLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageListActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;

    // Removing the listeners drops the anonymous click handlers, each of which holds the activity.
    viewNoticeReturn.setOnClickListener(null);
    viewNoticeReturn = null;
    viewRbChannel.setOnClickListener(null);
    viewRbChannel = null;
    viewRlArea.setOnClickListener(null);
    viewRlArea = null;
    viewRlLabel.setOnClickListener(null);
    viewRlLabel = null;
  }
}
