/*
 * Binds AkeyAlarm to its layout. The one-argument constructor uses the window's decor view as the
 * root. The photo image and location label are stored into the activity's fields. The photo,
 * return and send views get debouncing listeners that all call onClick, which tells them apart by
 * view id. unbind, allowed once, nulls those fields and detaches every listener.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class AkeyAlarm_ViewBinding implements Unbinder {
  private AkeyAlarm target;

  private View viewReturn;

  private View viewPhoto;

  private View viewDetermine;

  @UiThread
  public AkeyAlarm_ViewBinding(AkeyAlarm target) {
    // The content view must already be set, since every lookup runs against the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AkeyAlarm_ViewBinding(final AkeyAlarm target, View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click target, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.iv_akey_photo, "field 'iv_akey_photo' and method 'onClick'");
    target.iv_akey_photo = Utils.castView(view, R.id.iv_akey_photo, "field 'iv_akey_photo'", ImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_akey_location = Utils.findRequiredViewAsType(source, R.id.txt_akey_location, "field 'txt_akey_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.akey_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_akey_send, "method 'onClick'");
    // The send button's holder is viewDetermine, and unbind releases it there.
    viewDetermine = view;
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
    AkeyAlarm target = this.target;
    // A repeated unbind throws instead of dereferencing the holders that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_akey_photo = null;
    target.txt_akey_location = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
