/*
 * Connects AdddevicesActivity's annotated fields and handlers to its layout. Each view is found by
 * id under the given root view. The three text fields get TextWatchers that forward only
 * afterTextChanged to the matching activity method. The four clickable views get debouncing
 * listeners that all call the activity's single onClick. unbind reverses all of this and may run
 * only once.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class AdddevicesActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already released.
   */
  private AdddevicesActivity target;

  /**
   * Views and watchers are kept only so unbind can detach exactly the listeners added here.
   */
  private View deviceNameView;
  private TextWatcher deviceNameTextWatcher;
  private View addressCodeView;
  private TextWatcher addressCodeTextWatcher;
  private View locationView;
  private TextWatcher locationTextWatcher;
  private View selectAreaView;
  private View nbReturnView;
  private View savaView;
  private View cancelView;

  @UiThread
  public AdddevicesActivity_ViewBinding(AdddevicesActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdddevicesActivity_ViewBinding(final AdddevicesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_deviceName, "field 'et_deviceName' and method 'et_deviceName'");
    target.et_deviceName = Utils.castView(view, R.id.et_deviceName, "field 'et_deviceName'", EditText.class);
    deviceNameView = view;
    // Only afterTextChanged forwards, so the activity gets the whole Editable once per change. The
    // other two callbacks are empty.
    deviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_deviceName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(deviceNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_addressCode, "field 'et_addressCode' and method 'et_addressCode'");
    target.et_addressCode = Utils.castView(view, R.id.et_addressCode, "field 'et_addressCode'", EditText.class);
    addressCodeView = view;
    addressCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_addressCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(addressCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_location, "field 'et_location' and method 'et_location'");
    target.et_location = Utils.castView(view, R.id.et_location, "field 'et_location'", EditText.class);
    locationView = view;
    locationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_location(p0);
      }
    };
    ((TextView) view).addTextChangedListener(locationTextWatcher);
    target.tv_point_area = Utils.findRequiredViewAsType(source, R.id.tv_point_area, "field 'tv_point_area'", TextView.class);
    // rl_select_area is both a bound field and a click source; the other three click targets are
    // looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.rl_select_area, "field 'rl_select_area' and method 'onClick'");
    target.rl_select_area = Utils.castView(view, R.id.rl_select_area, "field 'rl_select_area'", RelativeLayout.class);
    selectAreaView = view;
    // DebouncingOnClickListener ignores a click that comes right after an accepted one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    nbReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sava, "method 'onClick'");
    savaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    AdddevicesActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the views after release.
    target.ll_According = null;
    target.ll_Nodata = null;
    target.et_deviceName = null;
    target.et_addressCode = null;
    target.et_location = null;
    target.tv_point_area = null;
    target.rl_select_area = null;

    ((TextView) deviceNameView).removeTextChangedListener(deviceNameTextWatcher);
    // Each watcher is removed from its view before both references are dropped.
    deviceNameTextWatcher = null;
    deviceNameView = null;
    ((TextView) addressCodeView).removeTextChangedListener(addressCodeTextWatcher);
    addressCodeTextWatcher = null;
    addressCodeView = null;
    ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
    locationTextWatcher = null;
    locationView = null;
    // Click listeners are cleared in the same way, view by view.
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    nbReturnView.setOnClickListener(null);
    nbReturnView = null;
    savaView.setOnClickListener(null);
    savaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
