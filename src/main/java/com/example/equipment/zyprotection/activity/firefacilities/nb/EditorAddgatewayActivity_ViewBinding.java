/*
 * Wires EditorAddgatewayActivity's layout to the activity. The two-argument constructor fills
 * sixteen activity fields, puts click listeners on nine views and text watchers on six edit
 * fields, and records each listened view in a private field. unbind() nulls the activity fields
 * first, then uses those private records to detach every listener. Construction needs the views to
 * exist already, and unbind() may follow at most once. A missing id or a view of the wrong class
 * makes construction throw.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

/**
 * Binds the gateway editor for adding. Taps go to onClick(View); each text field
 * forwards its edits to the activity after every change.
 */
public class EditorAddgatewayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() treats null here as a repeated
   * call.
   */
  private EditorAddgatewayActivity target;

  /**
   * Private handles for each listened view. They are needed because unbind() nulls the activity
   * fields before detaching listeners, and because nb_return, tv_sava and tv_cancel have no
   * activity field at all.
   */
  private View pullViewView;

  private View pullView2View;

  private View pullView3View;

  private View etDeviceNameView;

  /**
   * Each watcher is kept so unbind() can remove this same instance; no other object would detach
   * it from the view.
   */
  private TextWatcher etDeviceNameTextWatcher;

  private View etSimView;

  private TextWatcher etSimTextWatcher;

  private View etDevSerialNoView;

  private TextWatcher etDevSerialNoTextWatcher;

  private View etChannelCountView;

  private TextWatcher etChannelCountTextWatcher;

  private View tvStartDateView;

  private View tvEndDateView;

  private View pullViewModelView;

  private View etLocationView;

  private TextWatcher etLocationTextWatcher;

  private View etCommentsView;

  private TextWatcher etCommentsTextWatcher;

  private View nbReturnView;

  private View tvSavaView;

  private View tvCancelView;

  @UiThread
  public EditorAddgatewayActivity_ViewBinding(EditorAddgatewayActivity target) {
    // Looks views up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorAddgatewayActivity_ViewBinding(final EditorAddgatewayActivity target, View source) {
    this.target = target;

    // Reused for each listened view in turn; its value is copied into a private handle before the
    // next lookup replaces it.
    View view;
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.pullView, "field 'pullView' and method 'onClick'");
    target.pullView = Utils.castView(view, R.id.pullView, "field 'pullView'", RelativeLayout.class);
    pullViewView = view;
    // All nine click listeners call the same onClick(View) and pass the tapped view, so the
    // activity must tell them apart by that view's id. The debouncing listener drops taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pullView2, "field 'pullView2' and method 'onClick'");
    target.pullView2 = Utils.castView(view, R.id.pullView2, "field 'pullView2'", RelativeLayout.class);
    pullView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pullView3, "field 'pullView3' and method 'onClick'");
    target.pullView3 = Utils.castView(view, R.id.pullView3, "field 'pullView3'", RelativeLayout.class);
    pullView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_deviceName, "field 'et_deviceName' and method 'et_deviceName'");
    target.et_deviceName = Utils.castView(view, R.id.et_deviceName, "field 'et_deviceName'", EditText.class);
    etDeviceNameView = view;
    // Only afterTextChanged does work. It hands the activity the field's live Editable after each
    // change, including text set from code with setText, so the handler also runs when the screen
    // fills the field itself.
    etDeviceNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_deviceName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDeviceNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_sim, "field 'et_sim' and method 'et_sim'");
    target.et_sim = Utils.castView(view, R.id.et_sim, "field 'et_sim'", EditText.class);
    etSimView = view;
    etSimTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_sim(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSimTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_devSerialNo, "field 'et_devSerialNo' and method 'et_devSerialNo'");
    target.et_devSerialNo = Utils.castView(view, R.id.et_devSerialNo, "field 'et_devSerialNo'", EditText.class);
    etDevSerialNoView = view;
    etDevSerialNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_devSerialNo(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etDevSerialNoTextWatcher);
    // tv_model only gets a field and has no listener, so unbind() just nulls it.
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    // Same pattern as the fields above: the channel-count edits reach et_channelCount(Editable)
    // after every change.
    view = Utils.findRequiredView(source, R.id.et_channelCount, "field 'et_channelCount' and method 'et_channelCount'");
    target.et_channelCount = Utils.castView(view, R.id.et_channelCount, "field 'et_channelCount'", EditText.class);
    etChannelCountView = view;
    etChannelCountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_channelCount(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etChannelCountTextWatcher);
    // The two date text views are clickable too and share onClick(View) with the pull-down rows.
    view = Utils.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate' and method 'onClick'");
    target.tv_startDate = Utils.castView(view, R.id.tv_startDate, "field 'tv_startDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate' and method 'onClick'");
    target.tv_endDate = Utils.castView(view, R.id.tv_endDate, "field 'tv_endDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three area labels are display-only; they are bound for the activity to write into and
    // carry no listener.
    target.tv_area1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'tv_area1'", TextView.class);
    target.tv_area2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tv_area2'", TextView.class);
    target.tv_area3 = Utils.findRequiredViewAsType(source, R.id.tv_area3, "field 'tv_area3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pullView_model, "field 'pullView_model' and method 'onClick'");
    target.pullView_model = Utils.castView(view, R.id.pullView_model, "field 'pullView_model'", RelativeLayout.class);
    pullViewModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_location, "field 'et_location' and method 'et_location'");
    target.et_location = Utils.castView(view, R.id.et_location, "field 'et_location'", EditText.class);
    etLocationView = view;
    etLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_location(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLocationTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_comments, "field 'et_comments' and method 'et_comments'");
    target.et_comments = Utils.castView(view, R.id.et_comments, "field 'et_comments'", EditText.class);
    etCommentsView = view;
    etCommentsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.et_comments(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCommentsTextWatcher);
    // The return, save and cancel views are looked up only to listen for taps. No activity field
    // receives them, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    nbReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sava, "method 'onClick'");
    tvSavaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    // Copied to a local so the check and the clearing below still reach the activity after the
    // field is nulled.
    EditorAddgatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so any later call stops at the check above instead of clearing
    // twice.
    this.target = null;

    // Drops the activity's references to its views; the views themselves are left as they are.
    target.pullView = null;
    target.pullView2 = null;
    target.pullView3 = null;
    target.et_deviceName = null;
    target.et_sim = null;
    target.et_devSerialNo = null;
    target.tv_model = null;
    target.et_channelCount = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.tv_area1 = null;
    target.tv_area2 = null;
    target.tv_area3 = null;
    target.pullView_model = null;
    target.et_location = null;
    target.et_comments = null;

    // Removing the click listeners stops the views from calling into the activity captured by the
    // anonymous listeners.
    pullViewView.setOnClickListener(null);
    pullViewView = null;
    pullView2View.setOnClickListener(null);
    pullView2View = null;
    pullView3View.setOnClickListener(null);
    pullView3View = null;
    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameTextWatcher);
    // The watcher is removed from its view before both references are dropped. Dropping them first
    // would leave the watcher attached with nothing left to remove it by.
    etDeviceNameTextWatcher = null;
    etDeviceNameView = null;
    ((TextView) etSimView).removeTextChangedListener(etSimTextWatcher);
    etSimTextWatcher = null;
    etSimView = null;
    ((TextView) etDevSerialNoView).removeTextChangedListener(etDevSerialNoTextWatcher);
    etDevSerialNoTextWatcher = null;
    etDevSerialNoView = null;
    ((TextView) etChannelCountView).removeTextChangedListener(etChannelCountTextWatcher);
    etChannelCountTextWatcher = null;
    etChannelCountView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    pullViewModelView.setOnClickListener(null);
    pullViewModelView = null;
    ((TextView) etLocationView).removeTextChangedListener(etLocationTextWatcher);
    etLocationTextWatcher = null;
    etLocationView = null;
    ((TextView) etCommentsView).removeTextChangedListener(etCommentsTextWatcher);
    etCommentsTextWatcher = null;
    etCommentsView = null;
    // The three views with no activity field are reached only through these handles.
    nbReturnView.setOnClickListener(null);
    nbReturnView = null;
    tvSavaView.setOnClickListener(null);
    tvSavaView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
