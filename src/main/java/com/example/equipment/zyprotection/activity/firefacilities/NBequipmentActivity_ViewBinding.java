/*
 * Connects the return and add views of NBequipmentActivity to its onClick through ButterKnife's
 * DebouncingOnClickListener. unbind removes both listeners and drops all references, and it can
 * succeed only once.
 */
package com.example.equipment.zyprotection.activity.firefacilities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class NBequipmentActivity_ViewBinding implements Unbinder {
    private NBequipmentActivity target;

    /**
     * The bound views are kept only so unbind can remove their listeners.
     */
    private View view7f0900b1;
    private View view7f090238;

    @UiThread
    public NBequipmentActivity_ViewBinding(NBequipmentActivity target) {
        // With no explicit source view, lookups are made in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NBequipmentActivity_ViewBinding(final NBequipmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names this binding in that error.
        view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_add, "method 'onClick'");
        view7f090238 = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
    }
}
