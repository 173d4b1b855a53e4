/*
 * Attaches a SystemListActivity to its layout: two panel views and the title are looked up by id
 * into the activity's fields, and clicks on the return button go to the activity's onClick. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class SystemListActivity_ViewBinding implements Unbinder {
  private SystemListActivity target;

  private View systemReturnView;

  @UiThread
  public SystemListActivity_ViewBinding(SystemListActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemListActivity_ViewBinding(final SystemListActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.tetle = Utils.findRequiredViewAsType(source, R.id.tetle, "field 'tetle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_return, "method 'onClick'");
    systemReturnView = view;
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
    SystemListActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_Nodata = null;
    target.tetle = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    systemReturnView.setOnClickListener(null);
    systemReturnView = null;
  }
}
