/*
 * Connects a FloorActivity to its inflated layout. The two-argument constructor finds nine views
 * by resource id and stores them in the activity's fields. It also gives the return view a
 * debounced click listener that forwards to the activity's onClick. unbind clears those fields and
 * detaches the listener, and it can run only once.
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

public class FloorActivity_ViewBinding implements Unbinder {
  private FloorActivity target;

  private View view2131296315;

  @UiThread
  public FloorActivity_ViewBinding(FloorActivity target) {
    // Searches the window's decor view, so the lookups only succeed after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorActivity_ViewBinding(final FloorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view is not
    // of the requested class.
    target.txt_tetie = Utils.findRequiredViewAsType(source, R.id.txt_tetie, "field 'txt_tetie'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.show_place = Utils.findRequiredViewAsType(source, R.id.show_place, "field 'show_place'", ImageView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.show_planeImage = Utils.findRequiredViewAsType(source, R.id.show_planeImage, "field 'show_planeImage'", ImageView.class);
    target.ll_place = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    target.txt_hight = Utils.findRequiredViewAsType(source, R.id.txt_hight, "field 'txt_hight'", TextView.class);
    target.txt_mianji = Utils.findRequiredViewAsType(source, R.id.txt_mianji, "field 'txt_mianji'", TextView.class);
    target.txt_nuber = Utils.findRequiredViewAsType(source, R.id.txt_nuber, "field 'txt_nuber'", TextView.class);
    // The return view is kept in a field only so unbind can remove the listener set here.
    view = Utils.findRequiredView(source, R.id.alert_return, "method 'onClick'");
    view2131296315 = view;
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
    FloorActivity target = this.target;
    // target serves as the bound-state marker; a second unbind finds it null and throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tetie = null;
    target.ll_show = null;
    target.show_place = null;
    target.iv_nodata = null;
    target.show_planeImage = null;
    target.ll_place = null;
    target.txt_hight = null;
    target.txt_mianji = null;
    target.txt_nuber = null;

    // Removing the listener drops the captured reference to the activity held by the anonymous
    // class.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
