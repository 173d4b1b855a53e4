/*
 * Connects AddNbActivity to its layout. The constructor fills the radio group and three radio
 * button fields by id, then attaches debounced click listeners to the return and confirm views,
 * and both listeners call the activity's onClick. Those two views have no activity field, so they
 * are kept here for unbind to detach. unbind nulls the activity fields and throws if it runs a
 * second time.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class AddNbActivity_ViewBinding implements Unbinder {
  private AddNbActivity target;

  private View changepasssReturnView;
  private View tvDetermineView;

  @UiThread
  public AddNbActivity_ViewBinding(AddNbActivity target) {
    // The search starts at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNbActivity_ViewBinding(final AddNbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or if the view is not of the given class.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
    target.radiobutton3 = Utils.findRequiredViewAsType(source, R.id.radiobutton3, "field 'radiobutton3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.changepasss_return, "method 'onClick'");
    changepasssReturnView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.radiobutton3 = null;

    // Detaching the listeners keeps clicks made after unbind from reaching the activity.
    changepasssReturnView.setOnClickListener(null);
    changepasssReturnView = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
