/*
 * Binds RecordlogActivity's two LinearLayouts and its title TextView by resource id, and sends
 * clicks on the return view to the activity's onClick through a debouncing listener. The binder
 * must be built on the UI thread after the layout is set. unbind() may run only once: it nulls the
 * activity fields, detaches the listener and drops its own references.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class RecordlogActivity_ViewBinding implements Unbinder {
  private RecordlogActivity target;

  private View view2131297265;

  @UiThread
  public RecordlogActivity_ViewBinding(RecordlogActivity target) {
    // With no explicit root, lookups search the whole window decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordlogActivity_ViewBinding(final RecordlogActivity target, View source) {
    this.target = target;

    View view;
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oninspection_return, "method 'onClick'");
    view2131297265 = view;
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
    RecordlogActivity target = this.target;
    // A second unbind() fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_According = null;
    target.ll_nodata = null;
    target.titleText = null;

    view2131297265.setOnClickListener(null);
    view2131297265 = null;
  }
}
