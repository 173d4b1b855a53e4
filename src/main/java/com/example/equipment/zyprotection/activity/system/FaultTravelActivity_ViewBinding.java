/*
 * Connects the annotated fields and the return-button click of FaultTravelActivity to views found
 * by id in a given root view. The constructors do all lookups at once; unbind later clears them.
 * Each lookup is a required one, so a layout missing any of these ids fails right at binding
 * rather than at first use. The return button's clicks pass through a debouncing listener before
 * reaching the activity's onClick.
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

public class FaultTravelActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks these bindings as already cleared.
     */
    private FaultTravelActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View faulimandetailsReturn;

    @UiThread
    public FaultTravelActivity_ViewBinding(FaultTravelActivity target) {
        // The window's decor view is the search root, so every id must exist somewhere in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaultTravelActivity_ViewBinding(final FaultTravelActivity target, View source) {
        this.target = target;

        // Each call finds the view by id, casts it to the given type and stores it directly in the
        // activity's package-visible field. The quoted text names the field in the error raised if
        // the view is missing or has the wrong type.
        target.tv_onlineState = Utils.findRequiredViewAsType(source, R.id.tv_onlineState, "field 'tv_onlineState'", TextView.class);
        target.tv_unitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tv_unitName'", TextView.class);
        target.tv_unitAddress = Utils.findRequiredViewAsType(source, R.id.tv_unitAddress, "field 'tv_unitAddress'", TextView.class);
        target.tv_faultContent = Utils.findRequiredViewAsType(source, R.id.tv_faultContent, "field 'tv_faultContent'", TextView.class);
        target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
        target.tv_createStr = Utils.findRequiredViewAsType(source, R.id.tv_createStr, "field 'tv_createStr'", TextView.class);
        target.tv_handlerStr = Utils.findRequiredViewAsType(source, R.id.tv_handlerStr, "field 'tv_handlerStr'", TextView.class);
        target.tv_repairCount = Utils.findRequiredViewAsType(source, R.id.tv_repairCount, "field 'tv_repairCount'", TextView.class);
        target.tv_submitTime = Utils.findRequiredViewAsType(source, R.id.tv_submitTime, "field 'tv_submitTime'", TextView.class);
        target.tv_repairExplain = Utils.findRequiredViewAsType(source, R.id.tv_repairExplain, "field 'tv_repairExplain'", TextView.class);
        target.tv_resultImage = Utils.findRequiredViewAsType(source, R.id.tv_resultImage, "field 'tv_resultImage'", TextView.class);
        target.tv_resultType = Utils.findRequiredViewAsType(source, R.id.tv_resultType, "field 'tv_resultType'", TextView.class);
        target.tv_initialImage = Utils.findRequiredViewAsType(source, R.id.tv_initialImage, "field 'tv_initialImage'", TextView.class);
        target.txt_Show_distance = Utils.findRequiredViewAsType(source, R.id.txt_Show_distance, "field 'txt_Show_distance'", TextView.class);
        target.txt_Show_time = Utils.findRequiredViewAsType(source, R.id.txt_Show_time, "field 'txt_Show_time'", TextView.class);
        target.ll_Maintenance_information = Utils.findRequiredViewAsType(source, R.id.ll_Maintenance_information, "field 'll_Maintenance_information'", LinearLayout.class);
        target.ll_initialImage = Utils.findRequiredViewAsType(source, R.id.ll_initialImage, "field 'll_initialImage'", LinearLayout.class);
        target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
        target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
        target.tv_auditname = Utils.findRequiredViewAsType(source, R.id.tv_auditname, "field 'tv_auditname'", TextView.class);
        target.tv_auditlist = Utils.findRequiredViewAsType(source, R.id.tv_auditlist, "field 'tv_auditlist'", TextView.class);
        target.tv_aubeizhu = Utils.findRequiredViewAsType(source, R.id.tv_aubeizhu, "field 'tv_aubeizhu'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.faulimandetails_return, "method 'onClick'");
        faulimandetailsReturn = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap triggers onClick, and with it finishActivity, only once.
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
        FaultTravelActivity target = this.target;
        // A second unbind on the same instance fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the activity's hold on its views; code that runs
        // after unbind would see null fields.
        target.tv_onlineState = null;
        target.tv_unitName = null;
        target.tv_unitAddress = null;
        target.tv_faultContent = null;
        target.tv_createDate = null;
        target.tv_createStr = null;
        target.tv_handlerStr = null;
        target.tv_repairCount = null;
        target.tv_submitTime = null;
        target.tv_repairExplain = null;
        target.tv_resultImage = null;
        target.tv_resultType = null;
        target.tv_initialImage = null;
        target.txt_Show_distance = null;
        target.txt_Show_time = null;
        target.ll_Maintenance_information = null;
        target.ll_initialImage = null;
        target.ll_imgs = null;
        target.ll_audit = null;
        target.tv_auditname = null;
        target.tv_auditlist = null;
        target.tv_aubeizhu = null;

        // Removing the listener drops the view's reference back to this binding and the activity.
        faulimandetailsReturn.setOnClickListener(null);
        faulimandetailsReturn = null;
    }
}
