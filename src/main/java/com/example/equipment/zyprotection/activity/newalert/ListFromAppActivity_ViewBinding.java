/*
 * Binds the list activity's views by id. The constructor looks up the no-data layout, the title
 * text and the recycler and stores them in the activity's fields, then routes clicks on the return
 * button to the activity's onClick. unbind later clears those fields and the listener, and it may
 * run only once because a second call throws.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ListFromAppActivity_ViewBinding implements Unbinder {
  private ListFromAppActivity target;

  private View view2131296426;

  @UiThread
  public ListFromAppActivity_ViewBinding(ListFromAppActivity target) {
    // Searches the whole window from its decor view, so the ids can sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListFromAppActivity_ViewBinding(final ListFromAppActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout or has another type makes this call throw, naming the
    // field in the message.
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    target.alert_titleText = Utils.findRequiredViewAsType(source, R.id.alert_titleText, "field 'alert_titleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.duty_return, "method 'onClick'");
    // Kept so unbind can detach the listener.
    view2131296426 = view;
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
    ListFromAppActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_Nodata = null;
    target.alert_titleText = null;
    target.mRecyclerView = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
