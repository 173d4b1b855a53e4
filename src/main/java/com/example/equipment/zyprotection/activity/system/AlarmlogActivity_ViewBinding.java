/*
 * Binds AlarmlogActivity's title, data and no-data views by id and routes clicks on the return and
 * select views to its onClick. unbind clears those fields and listeners again.
 */
package com.example.equipment.zyprotection.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.equipment.zyprotection.R;

public class AlarmlogActivity_ViewBinding implements Unbinder {
    private AlarmlogActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View view2131296840;
    private View view2131296738;

    @UiThread
    public AlarmlogActivity_ViewBinding(AlarmlogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmlogActivity_ViewBinding(final AlarmlogActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing one of these ids fails at bind time rather
        // than later through a null field.
        target.ll_According = Utils.findRequiredViewAsType(source, R.id.ll_According, "field 'll_According'", LinearLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oninspection_return, "method 'onClick'");
        view2131296840 = view;
        // The debouncing listener lets one click through and drops rapid repeats, then passes the
        // view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
        view2131296738 = view;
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
        AlarmlogActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_According = null;
        target.ll_nodata = null;
        target.titleText = null;

        view2131296840.setOnClickListener(null);
        view2131296840 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
    }
}
