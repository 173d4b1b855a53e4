/*
 * Connects AddNb2Activity to its layout. The constructor looks up each required view by id and
 * stores the EditText, TextView and NiceSpinner references in the activity's fields. It attaches
 * click listeners that all go to the activity's onClick, and text watchers that pass the edited
 * text of et_number, et_location and et_ContentCard to activity methods of the same names. Each
 * view that gets a listener is also kept here so unbind can detach it, and unbind may run only
 * once.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import org.angmarch.views.NiceSpinner;

public class AddNb2Activity_ViewBinding implements Unbinder {
  private AddNb2Activity target;

  /**
   * Each view that carries a listener is held together with its watcher, so unbind removes exactly
   * the instances that were added.
   */
  private View etNumberView;
  private TextWatcher etNumberTextWatcher;
  private View changepasssReturnView;
  private View tvDetermineView;
  private View ivScanningView;
  private View etLocationView;
  private TextWatcher etLocationTextWatcher;
  private View etContentCardView;
  private TextWatcher etContentCardTextWatcher;

  @UiThread
  public AddNb2Activity_ViewBinding(AddNb2Activity target) {
    // The window's decor view is the search root, so lookups cover the whole activity layout; it
    // must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNb2Activity_ViewBinding(final AddNb2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.et_number, "field 'et_number' and method 'et_number'");
    target.et_number = Utils.castView(view, R.id.et_number, "field 'et_number'", EditText.class);
    etNumberView = view;
    // Only afterTextChanged forwards, so the activity receives the complete Editable once per
    // change; the other two callbacks are left empty.
    etNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.et_number(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etNumberTextWatcher);
    // These views have no listeners, so they are only assigned to the activity and not kept in
    // this class.
    target.tv_moduleCount = Utils.findRequiredViewAsType(source, R.id.tv_moduleCount, "field 'tv_moduleCount'", TextView.class);
    target.spinner_sourceType = Utils.findRequiredViewAsType(source, R.id.spinner_sourceType, "field 'spinner_sourceType'", NiceSpinner.class);
    target.spinner_moduleType = Utils.findRequiredViewAsType(source, R.id.spinner_moduleType, "field 'spinner_moduleType'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.changepasss_return, "method 'onClick'");
    changepasssReturnView = view;
    // DebouncingOnClickListener drops a click that comes in right after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    tvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scanning, "method 'onClick'");
    ivScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // et_location and et_ContentCard are bound only for their watchers and get no activity field;
    // the cast to TextView fails if the layout view is of another type.
    view = Utils.findRequiredView(source, R.id.et_location, "method 'et_location'");
    etLocationView = view;
    etLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.et_location(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etLocationTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_ContentCard, "method 'et_ContentCard'");
    etContentCardView = view;
    etContentCardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.et_ContentCard(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etContentCardTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNb2Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.et_number = null;
    target.tv_moduleCount = null;
    target.spinner_sourceType = null;
    target.spinner_moduleType = null;

    ((TextView) etNumberView).removeTextChangedListener(etNumberTextWatcher);
    etNumberTextWatcher = null;
    etNumberView = null;
    // Listeners are detached before each view field is cleared, because the field is needed to
    // reach the view; afterwards, edits and clicks no longer call into the unbound activity.
    changepasssReturnView.setOnClickListener(null);
    changepasssReturnView = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
    ivScanningView.setOnClickListener(null);
    ivScanningView = null;
    ((TextView) etLocationView).removeTextChangedListener(etLocationTextWatcher);
    etLocationTextWatcher = null;
    etLocationView = null;
    ((TextView) etContentCardView).removeTextChangedListener(etContentCardTextWatcher);
    etContentCardTextWatcher = null;
    etContentCardView = null;
  }
}
