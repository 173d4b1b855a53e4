/*
 * Connects ElectricalChannelActivity's return button to its onClick handler, using views found
 * under a source view, and detaches that listener in unbind. The one-argument constructor uses the
 * window's decor view as the source. The lookup throws if the button id is not found.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class ElectricalChannelActivity_ViewBinding implements Unbinder {
    private ElectricalChannelActivity target;

    /**
     * Kept so that unbind can remove the listener it attached.
     */
    private View view2131296432;

    @UiThread
    public ElectricalChannelActivity_ViewBinding(ElectricalChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectricalChannelActivity_ViewBinding(final ElectricalChannelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.elechanael_return, "method 'onClick'");
        view2131296432 = view;
        // The debouncing listener filters rapid repeated clicks before calling the activity's
        // onClick with the clicked view.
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
        ElectricalChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call throws instead of touching the released view.
        this.target = null;


        view2131296432.setOnClickListener(null);
        view2131296432 = null;
    }
}
