/*
 * Connects a VersionActivity to its views: the constructor looks up the required txt_position
 * TextView and version_return view under a root view, stores the text view on the activity, and
 * sends taps on the return view to the activity's onClick through a debouncing listener. unbind
 * clears both links and may run only once.
 */
package com.example.equipment.zyprotection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View versionReturnView;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    target.txt_position = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txt_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_return, "method 'onClick'");
    versionReturnView = view;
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
    VersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call reaches the check above and throws
    // instead of clearing views twice.
    this.target = null;

    target.txt_position = null;

    versionReturnView.setOnClickListener(null);
    versionReturnView = null;
  }
}
