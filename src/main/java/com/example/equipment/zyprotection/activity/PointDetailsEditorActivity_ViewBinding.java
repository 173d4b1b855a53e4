/*
 * Binds a PointDetailsEditorActivity to its layout. The constructor fills eleven view fields and
 * attaches debouncing click listeners that send seven views to the activity's onClick. It also
 * adds text watchers on the two edit fields that pass every change to et_point_name and
 * et_point_location. A view that is both a field and a click or text target is looked up once and
 * cast, so one lookup serves both roles. unbind clears the fields, removes each listener and
 * watcher it added, and throws on a second call.
 */
package com.example.equipment.zyprotection.activity;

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

public class PointDetailsEditorActivity_ViewBinding implements Unbinder {
  private PointDetailsEditorActivity target;

  private View txtPointNumberView;

  private View etPointNameView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added; the
   * same holds for the location watcher.
   */
  private TextWatcher etPointNameTextWatcher;

  private View etPointLocationView;

  private TextWatcher etPointLocationTextWatcher;

  private View level1areaView;

  private View level2areaView;

  private View level3areaView;

  private View pointEditorReturnView;

  private View pointEditorView;

  private View llRecordView;

  @UiThread
  public PointDetailsEditorActivity_ViewBinding(PointDetailsEditorActivity target) {
    // Uses the window's decor view, so the activity's content view has to be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailsEditorActivity_ViewBinding(final PointDetailsEditorActivity target,
      View source) {
    this.target = target;

    View view;
    target.txt_point_time = Utils.findRequiredViewAsType(source, R.id.txt_point_time, "field 'txt_point_time'", TextView.class);
    // One required lookup serves both the field and the click binding, and castView checks that
    // the view is a TextView, naming the field in the error if it is not.
    view = Utils.findRequiredView(source, R.id.txt_point_number, "field 'txt_point_number' and method 'onClick'");
    target.txt_point_number = Utils.castView(view, R.id.txt_point_number, "field 'txt_point_number'", TextView.class);
    txtPointNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_point_personnel = Utils.findRequiredViewAsType(source, R.id.txt_point_personnel, "field 'txt_point_personnel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_point_name, "field 'et_point_name' and method 'et_point_name'");
    target.et_point_name = Utils.castView(view, R.id.et_point_name, "field 'et_point_name'", EditText.class);
    etPointNameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
    etPointNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Receives the live Editable, so changes the activity makes to it cause this watcher to be
        // called again.
        target.et_point_name(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPointNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_point_location, "field 'et_point_location' and method 'et_point_location'");
    target.et_point_location = Utils.castView(view, R.id.et_point_location, "field 'et_point_location'", EditText.class);
    etPointLocationView = view;
    etPointLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_point_location(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPointLocationTextWatcher);
    // The three layout boxes are plain fields with no listener attached.
    target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_personnel = Utils.findRequiredViewAsType(source, R.id.ll_personnel, "field 'll_personnel'", LinearLayout.class);
    // Each area label is both a field and a click target; onClick receives the tapped view, and
    // its id is the only thing that tells the three apart.
    view = Utils.findRequiredView(source, R.id.level1area, "field 'level1area' and method 'onClick'");
    target.level1area = Utils.castView(view, R.id.level1area, "field 'level1area'", TextView.class);
    level1areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level2area, "field 'level2area' and method 'onClick'");
    target.level2area = Utils.castView(view, R.id.level2area, "field 'level2area'", TextView.class);
    level2areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level3area, "field 'level3area' and method 'onClick'");
    target.level3area = Utils.castView(view, R.id.level3area, "field 'level3area'", TextView.class);
    level3areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are click-only: the activity holds no field for them, so only this binding
    // keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.point_editor_return, "method 'onClick'");
    pointEditorReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_editor, "method 'onClick'");
    pointEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onClick'");
    llRecordView = view;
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
    PointDetailsEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this method usable once per binding.
    this.target = null;

    target.txt_point_time = null;
    target.txt_point_number = null;
    target.txt_point_personnel = null;
    target.et_point_name = null;
    target.et_point_location = null;
    target.ll_new = null;
    target.ll_time = null;
    target.ll_personnel = null;
    target.level1area = null;
    target.level2area = null;
    target.level3area = null;

    // Each listener and watcher is detached from the view it was added to before the stored
    // reference is dropped; nulling the fields alone would leave the watchers attached to the
    // EditTexts.
    txtPointNumberView.setOnClickListener(null);
    txtPointNumberView = null;
    ((TextView) etPointNameView).removeTextChangedListener(etPointNameTextWatcher);
    etPointNameTextWatcher = null;
    etPointNameView = null;
    ((TextView) etPointLocationView).removeTextChangedListener(etPointLocationTextWatcher);
    etPointLocationTextWatcher = null;
    etPointLocationView = null;
    level1areaView.setOnClickListener(null);
    level1areaView = null;
    level2areaView.setOnClickListener(null);
    level2areaView = null;
    level3areaView.setOnClickListener(null);
    level3areaView = null;
    pointEditorReturnView.setOnClickListener(null);
    pointEditorReturnView = null;
    pointEditorView.setOnClickListener(null);
    pointEditorView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
