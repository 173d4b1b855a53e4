/*
 * Connects FireHydrantDetailsActivity's annotated fields and its onClicks handler to the views of
 * its layout. The constructor looks up every required view by id and type. It attaches debouncing
 * click listeners to three views, and each listener forwards to onClicks. unbind reverses this by
 * clearing the field references, the listeners, and the binding's own view references.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class FireHydrantDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind and used to detect a second unbind.
     */
    private FireHydrantDetailsActivity target;

    /**
     * Held so that unbind can remove the listeners it added.
     */
    private View view2131297596;
    private View view2131296644;
    private View view2131297524;

    @UiThread
    public FireHydrantDetailsActivity_ViewBinding(FireHydrantDetailsActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireHydrantDetailsActivity_ViewBinding(final FireHydrantDetailsActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.txt_onlineState = Utils.findRequiredViewAsType(view, R.id.txt_onlineState, "field 'txt_onlineState'", TextView.class);
        target.txt_Show_unit = Utils.findRequiredViewAsType(view, R.id.txt_Show_unit, "field 'txt_Show_unit'", TextView.class);
        target.txt_productName = Utils.findRequiredViewAsType(view, R.id.txt_productName, "field 'txt_productName'", TextView.class);
        target.txt_Show_type = Utils.findRequiredViewAsType(view, R.id.txt_Show_type, "field 'txt_Show_type'", TextView.class);
        target.txt_devSerialNo = Utils.findRequiredViewAsType(view, R.id.txt_devSerialNo, "field 'txt_devSerialNo'", TextView.class);
        target.txt_Show_location = Utils.findRequiredViewAsType(view, R.id.txt_Show_location, "field 'txt_Show_location'", TextView.class);
        target.txt_comments = Utils.findRequiredViewAsType(view, R.id.txt_comments, "field 'txt_comments'", TextView.class);
        target.txt_Show_lastDate = Utils.findRequiredViewAsType(view, R.id.txt_Show_lastDate, "field 'txt_Show_lastDate'", TextView.class);
        target.ll_initialImage = Utils.findRequiredViewAsType(view, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
        target.tv_initialImage = Utils.findRequiredViewAsType(view, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
        target.tv_Selectadate = Utils.findRequiredViewAsType(view, R.id.tv_Selectadate, "field 'tv_Selectadate'", TextView.class);
        View clickView = Utils.findRequiredView(view, R.id.version_ccannel, "method 'onClicks'");
        view2131297596 = clickView;
        // DebouncingOnClickListener ignores a click that follows another too quickly, which avoids
        // opening a screen twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_Selectadate, "method 'onClicks'");
        view2131296644 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.txt_state, "method 'onClicks'");
        view2131297524 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FireHydrantDetailsActivity target = this.target;
        // A second call fails here instead of clearing an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_onlineState = null;
        target.txt_Show_unit = null;
        target.txt_productName = null;
        target.txt_Show_type = null;
        target.txt_devSerialNo = null;
        target.txt_Show_location = null;
        target.txt_comments = null;
        target.txt_Show_lastDate = null;
        target.ll_initialImage = null;
        target.tv_initialImage = null;
        target.tv_Selectadate = null;

        // Removes the listeners, which each hold a reference to target, before the view references
        // are dropped.
        view2131297596.setOnClickListener(null);
        view2131297596 = null;
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131297524.setOnClickListener(null);
        view2131297524 = null;
    }
}
