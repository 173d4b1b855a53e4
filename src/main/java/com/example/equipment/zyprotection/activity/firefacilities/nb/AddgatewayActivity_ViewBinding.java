/*
 * Connects AddgatewayActivity to its layout. The constructor looks up each required view by id
 * under the source view, stores the typed references in the activity's fields, and attaches
 * listeners that pass text edits and clicks back to methods on the activity. The four EditText
 * watchers each call a same-named method with the edited text, and the six clickable views all
 * call the single target.onClick, which must tell them apart by the view passed in. This object
 * keeps its own references to every view that has a listener, so unbind() can detach those
 * listeners and null every field; unbind may run only once per instance.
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

public class AddgatewayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets this back to null and uses that null to
   * detect a second unbind.
   */
  private AddgatewayActivity target;

  /**
   * Each watched view is kept with its watcher so unbind() can remove the same TextWatcher
   * instance that was added. removeTextChangedListener matches by instance, so passing a newly
   * built watcher would leave the old one attached.
   */
  private View etDeviceNameView;
  private TextWatcher etDeviceNameWatcher;
  private View etDevSerialNoView;
  private TextWatcher etDevSerialNoWatcher;
  private View etLocationView;
  private TextWatcher etLocationWatcher;
  private View etCommentsView;
  private TextWatcher etCommentsWatcher;
  /**
   * Click targets are held only so their OnClickListener can be cleared at unbind. The last three
   * have no matching field on the activity.
   */
  private View pullViewView;
  private View pullView2View;
  private View pullView3View;
  private View nbReturnView;
  private View tvSavaView;
  private View tvCancelView;

  @UiThread
  public AddgatewayActivity_ViewBinding(AddgatewayActivity target) {
    // Binds against the window's decor view, so every id below is searched for in the whole
    // activity layout. The activity must already have set its content view, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddgatewayActivity_ViewBinding(final AddgatewayActivity target, View source) {
    // findRequiredView throws an IllegalStateException that includes the description string when
    // an id is absent, and castView fails if the view is not of the requested class. A failure
    // stops binding partway, so fields assigned before it stay set.
    this.target = target;

    View view;
    // The same EditText is both the activity field and the source of text events. It is cast to
    // EditText for the field and cast again to TextView to attach the watcher.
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
        // Only afterTextChanged forwards anything. The activity receives the whole current
        // Editable after every change, including changes made in code through setText, not just
        // the edited range.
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
    // The pull views and the buttons below all share target.onClick. DebouncingOnClickListener
    // ignores a further click until the main thread re-enables it, so a fast double tap runs
    // onClick once.
    view = Utils.findRequiredView(source, R.id.pullView, "field 'pullView' and method 'onClick'");
    target.pullView = Utils.castView(view, R.id.pullView, "field 'pullView'", RelativeLayout.class);
    pullViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_area1 is only stored and gets no listener, so unbind just nulls it.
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
    // nb_return, tv_sava and tv_cancel are looked up only to attach the click handler. The
    // description mentions only a method because no field receives these views.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the field clearing below still reaches
    // the activity.
    AddgatewayActivity target = this.target;
    // A second unbind() throws here instead of failing later on views that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views, so code that touches these fields after
    // unbind reads null.
    target.et_deviceName = null;
    target.et_devSerialNo = null;
    target.et_location = null;
    target.et_comments = null;
    target.pullView = null;
    target.tv_area1 = null;
    target.pullView2 = null;
    target.tv_area2 = null;
    target.pullView3 = null;
    target.tv_area3 = null;

    ((TextView) etDeviceNameView).removeTextChangedListener(etDeviceNameWatcher);
    // The watcher has just been removed from its view, so both references can be dropped now.
    // Nulling them before the removal would leave the watcher attached with no way to reach it.
    etDeviceNameWatcher = null;
    etDeviceNameView = null;
    ((TextView) etDevSerialNoView).removeTextChangedListener(etDevSerialNoWatcher);
    etDevSerialNoWatcher = null;
    etDevSerialNoView = null;
    ((TextView) etLocationView).removeTextChangedListener(etLocationWatcher);
    etLocationWatcher = null;
    etLocationView = null;
    ((TextView) etCommentsView).removeTextChangedListener(etCommentsWatcher);
    etCommentsWatcher = null;
    etCommentsView = null;
    // A null listener detaches the debouncing listener, which holds the target captured by the
    // constructor. The view field is then cleared.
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
  }
}
