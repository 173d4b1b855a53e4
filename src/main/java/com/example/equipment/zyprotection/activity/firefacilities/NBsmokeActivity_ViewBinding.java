/*
 * Binds the two LinearLayout fields of NBsmokeActivity and routes clicks on its return and add
 * views to onClick through DebouncingOnClickListener. unbind clears those fields, removes both
 * listeners and drops the target, and it throws if it is called a second time.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NBsmokeActivity_ViewBinding implements Unbinder {
    private NBsmokeActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View view7f0900b1;
    private View view7f09023a;

    @UiThread
    public NBsmokeActivity_ViewBinding(NBsmokeActivity target) {
        // With no explicit source view, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NBsmokeActivity_ViewBinding(final NBsmokeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing and casts it to LinearLayout. The
        // direct assignment works because these fields are package-private and in the same
        // package.
        target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_newaddition, "method 'onClick'");
        view7f09023a = view;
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
        // A local copy is taken so the activity's fields can still be cleared after this.target is
        // set to null.
        NBsmokeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references stops the binding from keeping the activity's views reachable
        // through its fields.
        target.ll_According = null;
        target.ll_nodata = null;

        // Removing the listeners means later taps no longer call the activity.
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
