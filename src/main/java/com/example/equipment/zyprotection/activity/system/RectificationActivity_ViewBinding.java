/*
 * Binds RectificationActivity's annotated view fields and its return-arrow click to views found by
 * id, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, and clicks reach target.onClick through a debouncing listener. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RectificationActivity_ViewBinding implements Unbinder {
    private RectificationActivity target;

    /**
     * Keeps the return-arrow view so unbind can remove its click listener.
     */
    private View view2131296484;

    @UiThread
    public RectificationActivity_ViewBinding(RectificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RectificationActivity_ViewBinding(final RectificationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, so a layout without one of
        // these views fails when binding, not later.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.fl_nodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'fl_nodata'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.firealert_return, "method 'onClick'");
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RectificationActivity target = this.target;
        // Clearing target first makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.fl_nodata = null;

        // Removing the listener drops the listener's reference to the activity.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
    }
}
