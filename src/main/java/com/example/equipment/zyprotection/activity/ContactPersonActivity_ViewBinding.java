/*
 * Binds ContactPersonActivity's four text views and two avatar views by id, and sends clicks on
 * the return, SMS, call and contacts views to its onClick, which tells them apart by id. The
 * one-argument constructor searches the decor view, so the content view must already be set; a
 * missing or mistyped view throws. unbind clears the fields, detaches the four listeners and marks
 * the binding released, and a second unbind throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

import views.CircleTextImage;

public class ContactPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first.
   */
  private ContactPersonActivity target;

  private View view2131296383;

  private View view2131296739;

  private View view2131296667;

  private View view2131296662;

  @UiThread
  public ContactPersonActivity_ViewBinding(ContactPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactPersonActivity_ViewBinding(final ContactPersonActivity target, View source) {
    this.target = target;

    View view;
    target.txt_show_Contact = Utils.findRequiredViewAsType(source, R.id.txt_show_Contact, "field 'txt_show_Contact'", TextView.class);
    target.txt_show_company = Utils.findRequiredViewAsType(source, R.id.txt_show_company, "field 'txt_show_company'", TextView.class);
    target.txt_show_position = Utils.findRequiredViewAsType(source, R.id.txt_show_position, "field 'txt_show_position'", TextView.class);
    target.txt_show_person_name = Utils.findRequiredViewAsType(source, R.id.txt_show_person_name, "field 'txt_show_person_name'", TextView.class);
    // Both avatar views are bound, although the response makes only one of them visible.
    target.setctiImage = Utils.findRequiredViewAsType(source, R.id.contactperson_ivAvatar_Image, "field 'setctiImage'", CircleImageView.class);
    target.setctiText = Utils.findRequiredViewAsType(source, R.id.contactperson_ivAvatar_Text, "field 'setctiText'", CircleTextImage.class);
    // Each click view is saved to its own field before the shared local is reused.
    view = Utils.findRequiredView(source, R.id.contactPerson_return, "method 'onClick'");
    view2131296383 = view;
    // Debounced: a second tap before clicks are re-enabled on the main thread is dropped, so a
    // quick double tap on call or SMS opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sendsms, "method 'onClick'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_communication, "method 'onClick'");
    view2131296667 = view;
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
    ContactPersonActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_show_Contact = null;
    target.txt_show_company = null;
    target.txt_show_position = null;
    target.txt_show_person_name = null;
    target.setctiImage = null;
    target.setctiText = null;

    // Removing the listeners drops the activity reference that each anonymous listener holds.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
