/*
 * Connects the editor activity's annotated fields and handlers to the views under a given root. It
 * looks up each required view, stores it on the activity, and attaches text watchers that forward
 * afterTextChanged to the matching handler. It also attaches debounced click listeners for three
 * buttons, all routed to onClick. Each view and watcher is kept here so that unbind can detach
 * exactly what was attached and clear the activity's fields; unbind may run only once.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NBDeviceEditorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private NBDeviceEditorActivity target;

  /**
   * Each view is kept beside its watcher so unbind can remove that same watcher instance.
   */
  private View view7f08005f;
  private TextWatcher view7f08005fTextWatcher;
  private View view7f08005c;
  private TextWatcher view7f08005cTextWatcher;
  private View view7f080046;
  private TextWatcher view7f080046TextWatcher;
  private View view7f080039;
  private TextWatcher view7f080039TextWatcher;
  private View view7f08012b;
  private View view7f0801b9;
  private View view7f0801a5;

  @UiThread
  public NBDeviceEditorActivity_ViewBinding(NBDeviceEditorActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NBDeviceEditorActivity_ViewBinding(final NBDeviceEditorActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing or the view is not a LinearLayout.
    target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
    target.ll_Nodata = Utils.findRequiredViewAsType(source, R.id.ll_Nodata, "field 'll_Nodata'", LinearLayout.class);
    // One lookup serves both the field and its text handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.et_deviceName, "field 'et_deviceName' and method 'et_deviceName'");
    target.et_deviceName = Utils.castView(view, R.id.et_deviceName, "field 'et_deviceName'", EditText.class);
    view7f08005f = view;
    // Only afterTextChanged forwards, matching the after-text-changed callback requested on the
    // handlers. The other two callbacks are left empty.
    view7f08005fTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_deviceName(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f08005fTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_devSerialNo, "field 'et_devSerialNo' and method 'et_devSerialNo'");
    target.et_devSerialNo = Utils.castView(view, R.id.et_devSerialNo, "field 'et_devSerialNo'", EditText.class);
    view7f08005c = view;
    view7f08005cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_devSerialNo(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f08005cTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_location, "field 'et_location' and method 'et_location'");
    target.et_location = Utils.castView(view, R.id.et_location, "field 'et_location'", EditText.class);
    view7f080046 = view;
    view7f080046TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_location(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f080046TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_ContentCard, "field 'et_ContentCard' and method 'et_ContentCard'");
    target.et_ContentCard = Utils.castView(view, R.id.et_ContentCard, "field 'et_ContentCard'", EditText.class);
    view7f080039 = view;
    view7f080039TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_ContentCard(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f080039TextWatcher);
    // The button views are not stored on the activity, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    view7f08012b = view;
    // The debouncing listener ignores near-simultaneous repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sava, "method 'onClick'");
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0801a5 = view;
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
    NBDeviceEditorActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it stops holding the views.
    target.ll_According = null;
    target.ll_Nodata = null;
    target.et_deviceName = null;
    target.et_devSerialNo = null;
    target.et_location = null;
    target.et_ContentCard = null;

    ((TextView) view7f08005f).removeTextChangedListener(view7f08005fTextWatcher);
    // Each watcher is removed from its view before both references are dropped, so later text
    // changes no longer reach the activity's handlers.
    view7f08005fTextWatcher = null;
    view7f08005f = null;
    ((TextView) view7f08005c).removeTextChangedListener(view7f08005cTextWatcher);
    view7f08005cTextWatcher = null;
    view7f08005c = null;
    ((TextView) view7f080046).removeTextChangedListener(view7f080046TextWatcher);
    view7f080046TextWatcher = null;
    view7f080046 = null;
    ((TextView) view7f080039).removeTextChangedListener(view7f080039TextWatcher);
    view7f080039TextWatcher = null;
    view7f080039 = null;

    // Click listeners are detached the same way before the button references are cleared.
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
  }
}
