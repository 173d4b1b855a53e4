/*
 * Connects MainActivity's annotated fields and its onClick method to views found under a source
 * view, which defaults to the window's decor view. Each of the four tab buttons is looked up once,
 * cast into its field, kept in a private field and given a listener that calls target.onClick.
 * unbind reverses this by clearing the target's fields and each listener; a second call throws
 * because target is already null.
 */
package com.example.equipment.zyprotection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View rlDynamicsView;
  private View rlRollingView;
  private View rlAddressbookView;
  private View rlMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when an id is missing, so the
    // layout must contain all six ids.
    target.tab_bar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rl_dynamics, "field 'rl_dynamics' and method 'onClick'");
    target.rl_dynamics = Utils.castView(view, R.id.rl_dynamics, "field 'rl_dynamics'", RadioButton.class);
    rlDynamicsView = view;
    // ButterKnife's debouncing listener ignores a repeat click that lands before the previous one
    // has cleared, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rolling, "field 'rl_rolling' and method 'onClick'");
    target.rl_rolling = Utils.castView(view, R.id.rl_rolling, "field 'rl_rolling'", RadioButton.class);
    rlRollingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addressbook, "field 'rl_addressbook' and method 'onClick'");
    target.rl_addressbook = Utils.castView(view, R.id.rl_addressbook, "field 'rl_addressbook'", RadioButton.class);
    rlAddressbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onClick'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", RadioButton.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.homepageTitleText = Utils.findRequiredViewAsType(source, R.id.homepageTitleText_ft, "field 'homepageTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the null check above catches a repeated unbind.
    this.target = null;

    target.tab_bar = null;
    target.rl_dynamics = null;
    target.rl_rolling = null;
    target.rl_addressbook = null;
    target.rl_mine = null;
    target.homepageTitleText = null;

    rlDynamicsView.setOnClickListener(null);
    rlDynamicsView = null;
    rlRollingView.setOnClickListener(null);
    rlRollingView = null;
    rlAddressbookView.setOnClickListener(null);
    rlAddressbookView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
  }
}
