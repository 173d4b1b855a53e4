/*
 * Connects ChooseChannel's two layout fields to views found under a root view and sends clicks
 * from four views to the activity's single onClick. Those four views are the return button, the
 * channel button, the area row and the label row, and each gets a debouncing listener. The bound
 * views are stored so unbind can detach the listeners, null the fields and refuse a second call.
 */
package com.example.equipment.zyprotection.activity.firefacilities.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ChooseChannel_ViewBinding implements Unbinder {
  private ChooseChannel target;

  /**
   * Each of the four view fields holds one clicked view so unbind can remove its listener later.
   */
  private View view2131296371;

  private View view2131296896;

  private View view2131296944;

  private View view2131296956;

  @UiThread
  public ChooseChannel_ViewBinding(ChooseChannel target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChannel_ViewBinding(final ChooseChannel target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the layout lacks the ID or the view is not a LinearLayout.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_return, "method 'onClick'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners call the same onClick, so the activity must switch on the view ID to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.rb_channel, "method 'onClick'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'onClick'");
    view2131296956 = view;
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
    ChooseChannel target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;

    // Listeners are removed in the same order they were attached.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
