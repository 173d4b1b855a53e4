package com.example.equipment.zyprotection.activity.newalert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Connects GetTroubleActivity's two TextView fields and its onClick method to the views of its
 * layout. The constructor finds each view in the source, stores it in a field, and for both
 * clickable views installs a debouncing listener that forwards to target.onClick. unbind reverses
 * this, and it works only once.
 */
public class GetTroubleActivity_ViewBinding implements Unbinder {
  private GetTroubleActivity target;

  private View viewReturn;

  private View viewDetermine;

  @UiThread
  public GetTroubleActivity_ViewBinding(GetTroubleActivity target) {
    // When no source view is given, the activity window's decor view is searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetTroubleActivity_ViewBinding(final GetTroubleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the text names the field for the
    // error message.
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.txt_firstDate = Utils.findRequiredViewAsType(source, R.id.txt_firstDate, "field 'txt_firstDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trouble_return, "method 'onClick'");
    viewReturn = view;
    // ButterKnife's debouncing listener drops a second click that arrives in the same frame, so
    // one double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_determine, "method 'onClick'");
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
    GetTroubleActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_description = null;
    target.txt_firstDate = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
