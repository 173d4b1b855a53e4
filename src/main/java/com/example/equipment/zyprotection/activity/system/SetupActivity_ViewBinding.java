/*
 * Binds SetupActivity's six annotated widget fields by id. It routes clicks from setup_return,
 * rl_cipher and tv_pullout into the activity's single onClick through debouncing listeners. Each
 * clicked view is also kept in its own field, so unbind can detach the listeners and drop every
 * reference to the activity and its views. unbind may run only once.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.CircleTextImage;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  /**
   * Views whose listeners this binding installed, in the order setup_return, rl_cipher,
   * tv_pullout; unbind clears each one.
   */
  private View view2131297050;

  private View view2131296946;

  private View view2131297249;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // Resolves views from the decor view, so setContentView must come first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not of the given class.
    target.Headportrait_image = Utils.findRequiredViewAsType(source, R.id.Headportrait_image, "field 'Headportrait_image'", CircleImageView.class);
    target.Headportrait_text = Utils.findRequiredViewAsType(source, R.id.Headportrait_text, "field 'Headportrait_text'", CircleTextImage.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", TextView.class);
    target.txt_company = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txt_company'", TextView.class);
    target.txt_position = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txt_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setup_return, "method 'onClick'");
    view2131297050 = view;
    // All three listeners pass the clicked view on unchanged; onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cipher, "method 'onClick'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pullout, "method 'onClick'");
    view2131297249 = view;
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
    SetupActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Headportrait_image = null;
    target.Headportrait_text = null;
    target.txt_name = null;
    target.txt_account = null;
    target.txt_company = null;
    target.txt_position = null;

    // Removing the listeners stops the views from calling back into a released activity.
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
  }
}
