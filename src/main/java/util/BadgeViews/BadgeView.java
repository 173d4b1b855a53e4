/*
 * Shows a count bubble over a target view. The constructor gives the badge its text style, red
 * rounded background and top-right FrameLayout params, and setTargetView then places it. If the
 * target's parent is already a FrameLayout, the badge joins it; otherwise the target is swapped
 * for a new FrameLayout holding target and badge. Gravity and background can be changed later
 * through their setters.
 */
package util.BadgeViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A count bubble laid over a target view. The target is put in a FrameLayout (unless its parent
 * already is one) and the badge sits beside it there; a badge set on the same target before is
 * replaced.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // FrameLayout params from the start, because setBadgeGravity casts to that type.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(layoutParams);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding(dip2Px(5), dip2Px(1), dip2Px(5), dip2Px(1));
        setBackground(9, Color.parseColor("#d3321b"));
    }

    /**
     * A rounded background of the given corner radius (dip) and colour.
     */
    public void setBackground(int dipRadius, int badgeColor) {
        // Rounded, not truncated: 9 dip at density 1.5 is 13.5, plus 0.5 gives 14 pixels.
        int radius = dip2Px(dipRadius);
        float[] radiusArray = new float[8];
        Arrays.fill(radiusArray, radius);
        ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(radiusArray, null, null));
        bgDrawable.getPaint().setColor(badgeColor);
        setBackground(bgDrawable);
    }

    /**
     * Where the badge sits over the target, e.g. Gravity.BOTTOM | Gravity.CENTER.
     */
    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Edits the existing params and sets them again so the change is laid out.
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // Detaches the badge first, so calling this again moves it, and a null target just removes
        // it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // A target with no parent gets no badge; it stays detached.
        if (target.getParent() instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) target.getParent();
            // Goes from the end down so a removal does not shift children not yet checked; every
            // BadgeView in that frame goes, also one set for another child of it.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof BadgeView) {
                    container.removeViewAt(i);
                }
            }
            container.addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The target's params are still its own after removeView; the frame takes them and the
            // target's old index, so the parent lays it out where the target was.
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            // The target then fills the frame, and the badge, added after it, draws over it.
            target.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
    }

    private int dip2Px(float dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
