/*
 * Binds AddgatewayHostActivity to its layout. The constructor finds each required view by id under
 * the source view, assigns typed references to the activity's fields, and attaches listeners that
 * call back into the activity. Six EditTexts pass each edit to a same-named method on the
 * activity. Nine clickable views (two date fields, three pull views and four plain buttons) all
 * call the one target.onClick, which must branch on the clicked view. The spinner, the image
 * container and the area labels are stored without listeners. unbind() reverses all of this once:
 * it detaches the same listener instances the constructor attached and nulls both the activity's
 * fields and this object's own references.
 */
package com.example.equipment.zyprotection.activity.firefacilities.nb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

import org.angmarch.views.NiceSpinner;

public class AddgatewayHostActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Nulled by unbind(), and that null is how a repeated unbind is
   * detected.
   */
  private AddgatewayHostActivity target;

  /**
   * Every watched view is paired with its watcher, so unbind() can pass the identical instance to
   * removeTextChangedListener. A different instance would not detach the one that was added.
   */
  private View etDeviceNameView;
  private TextWatcher etDeviceNameWatcher;
  private View etDevSerialNoView;
  private TextWatcher etDevSerialNoWatcher;
  private View etSimView;
  private TextWatcher etSimWatcher;
  private View etLocationView;
  private TextWatcher etLocationWatcher;
  private View etCommentsView;
  private TextWatcher etCommentsWatcher;
  /**
   * tv_startDate and tv_endDate react to taps rather than typing, so only a click listener is
   * tracked for each.
   */
  private View tvStartDateView;
  private View tvEndDateView;
  private View pullViewView;
  private View pullView2View;
  private View pullView3View;
  private View nbReturnView;
  private View tvSavaView;
  private View tvCancelView;
  private View ivAddView;
  /**
   * et_channelCount has a watcher but no activity field. The activity sees its text only through
   * et_channelCount(Editable).
   */
  private View etChannelCountView;
  private TextWatcher etChannelCountWatcher;

  @UiThread
  public AddgatewayHostActivity_ViewBinding(AddgatewayHostActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddgatewayHostActivity_ViewBinding(final AddgatewayHostActivity target, View source) {
    // Each findRequiredView throws an IllegalStateException that includes the description string
    // when its id is missing, and castView rejects a view of the wrong class. Fields assigned
    // before such a failure remain set.
    this.target = target;

    View view;
    // The EditText is cast for the field and separately cast to TextView for the watcher, because
    // addTextChangedListener is a TextView method.
    view = Utils.findRequiredView(source, R.id.et_deviceName, "field 'et_deviceName' and method 'et_deviceName'");
    target.et_deviceName = Utils.castView(view, R.id.et_deviceName, "field 'et_deviceName'", EditText.class);
    etDeviceNameView = view;
    etDeviceNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Forwards the full current Editable after every change, including text set from code.
        // beforeTextChanged and onTextChanged are left empty.
        target.et_deviceName(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDeviceNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_devSerialNo, "field 'et_devSerialNo' and method 'et_devSerialNo'");
    target.et_devSerialNo = Utils.castView(view, R.id.et_devSerialNo, "field 'et_devSerialNo'", EditText.class);
    etDevSerialNoView = view;
    etDevSerialNoWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_devSerialNo(s);
      }
    };
    ((TextView) view).addTextChangedListener(etDevSerialNoWatcher);
    // et_sim follows the same field-plus-watcher pattern, with its own et_sim(Editable) callback
    // on the activity.
    view = Utils.findRequiredView(source, R.id.et_sim, "field 'et_sim' and method 'et_sim'");
    target.et_sim = Utils.castView(view, R.id.et_sim, "field 'et_sim'", EditText.class);
    etSimView = view;
    etSimWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_sim(s);
      }
    };
    ((TextView) view).addTextChangedListener(etSimWatcher);
    view = Utils.findRequiredView(source, R.id.et_location, "field 'et_location' and method 'et_location'");
    target.et_location = Utils.castView(view, R.id.et_location, "field 'et_location'", EditText.class);
    etLocationView = view;
    etLocationWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_location(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLocationWatcher);
    view = Utils.findRequiredView(source, R.id.et_comments, "field 'et_comments' and method 'et_comments'");
    target.et_comments = Utils.castView(view, R.id.et_comments, "field 'et_comments'", EditText.class);
    etCommentsView = view;
    etCommentsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_comments(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCommentsWatcher);
    // tv_startDate is bound as both a field and a click target. A tap reaches target.onClick,
    // which it shares with tv_endDate, the pull views and the buttons, so onClick must tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate' and method 'onClick'");
    target.tv_startDate = Utils.castView(view, R.id.tv_startDate, "field 'tv_startDate'", TextView.class);
    tvStartDateView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. For
    // example, two taps in the same frame open one handler run, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate' and method 'onClick'");
    target.tv_endDate = Utils.castView(view, R.id.tv_endDate, "field 'tv_endDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pullView, "field 'pullView' and method 'onClick'");
    target.pullView = Utils.castView(view, R.id.pullView, "field 'pullView'", RelativeLayout.class);
    pullViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three area labels sit beside their pull views but are only stored, with no listener.
    target.tv_area1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'tv_area1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pullView2, "field 'pullView2' and method 'onClick'");
    target.pullView2 = Utils.castView(view, R.id.pullView2, "field 'pullView2'", RelativeLayout.class);
    pullView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_area2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tv_area2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pullView3, "field 'pullView3' and method 'onClick'");
    target.pullView3 = Utils.castView(view, R.id.pullView3, "field 'pullView3'", RelativeLayout.class);
    pullView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_area3 = Utils.findRequiredViewAsType(source, R.id.tv_area3, "field 'tv_area3'", TextView.class);
    // NiceSpinner comes from the org.angmarch.views library. It is only stored; no selection
    // listener is attached in this class.
    target.spinner_operator = Utils.findRequiredViewAsType(source, R.id.spinner_operator, "field 'spinner_operator'", NiceSpinner.class);
    // ll_imgs is stored as a LinearLayout with no listener, so unbind only nulls it.
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nb_return, "method 'onClick'");
    nbReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sava, "method 'onClick'");
    tvSavaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_add has no activity field and is bound only for its click, like the three buttons above.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound last and only as a watcher source. findRequiredView still throws if the layout lacks
    // et_channelCount, and the TextView cast below fails for a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.et_channelCount, "method 'et_channelCount'");
    etChannelCountView = view;
    etChannelCountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.et_channelCount(s);
      }
    };
    ((TextView) view).addTextChangedListener(etChannelCountWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddgatewayHostActivity target = this.target;
    // Throws on a second call rather than dereferencing views the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here are the same ones assigned in the constructor. et_channelCount has no
    // field, so it appears only in the listener teardown below.
    target.et_deviceName = null;
    target.et_devSerialNo = null;
    target.et_sim = null;
    target.et_location = null;
    target.et_comments = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.pullView = null;
    target.tv_area1 = null;
    target.pullView2 = null;
    target.tv_area2 = null;
    target.pullView3 = null;
    target.tv_area3 = null;
    target.spinner_operator = null;
    target.ll_imgs = null;

    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameWatcher);
    // Its watcher has just been removed, so both references can now be dropped. Clearing them
    // before the removal would strand the watcher on the view.
    etDeviceNameWatcher = null;
    etDeviceNameView = null;
    ((TextView) etDevSerialNoView).removeTextChangedListener(etDevSerialNoWatcher);
    etDevSerialNoWatcher = null;
    etDevSerialNoView = null;
    ((TextView) etSimView).removeTextChangedListener(etSimWatcher);
    etSimWatcher = null;
    etSimView = null;
    ((TextView) etLocationView).removeTextChangedListener(etLocationWatcher);
    etLocationWatcher = null;
    etLocationView = null;
    ((TextView) etCommentsView).removeTextChangedListener(etCommentsWatcher);
    etCommentsWatcher = null;
    etCommentsView = null;
    // Clearing each click listener releases the debouncing listener and the target it captured,
    // and then the stored view reference is dropped.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
    pullViewView.setOnClickListener(null);
    pullViewView = null;
    pullView2View.setOnClickListener(null);
    pullView2View = null;
    pullView3View.setOnClickListener(null);
    pullView3View = null;
    nbReturnView.setOnClickListener(null);
    nbReturnView = null;
    tvSavaView.setOnClickListener(null);
    tvSavaView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ((TextView) etChannelCountView).removeTextChangedListener(etChannelCountWatcher);
    // et_channelCount is torn down last, in the same order it was bound. Its watcher was removed
    // just above, so both references can now be dropped.
    etChannelCountWatcher = null;
    etChannelCountView = null;
  }
}
