/*
 * Connects Electrical3Activity's three annotated views and its return-button handler to views
 * found under a source view, and undoes that wiring in unbind. The one-argument constructor uses
 * the window's decor view as the source. Each lookup throws if its id is not found or the view has
 * the wrong type.
 */
package com.example.equipment.zyprotection.activity.firefacilities.inspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class Electrical3Activity_ViewBinding implements Unbinder {
    private Electrical3Activity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view2131296433;

    @UiThread
    public Electrical3Activity_ViewBinding(Electrical3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Electrical3Activity_ViewBinding(final Electrical3Activity target, View source) {
        this.target = target;

        View view;
        target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.txt_electricalFire = Utils.findRequiredViewAsType(source, R.id.txt_electricalFire, "field 'txt_electricalFire'", TextView.class);
        view = Utils.findRequiredView(source, R.id.electricalFire_return, "method 'onClick'");
        view2131296433 = view;
        // Clicks reach doClick through ButterKnife's debouncing listener, which filters rapid
        // repeated clicks before forwarding them to the activity's onClick.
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
        Electrical3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the exception above.
        this.target = null;

        target.ll_According = null;
        target.ll_nodata = null;
        target.txt_electricalFire = null;

        // Removing the listener stops further clicks from reaching the released activity.
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
    }
}
