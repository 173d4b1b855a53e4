/*
 * Shows a counter bubble over another view. The constructor wraps the target at once: the target
 * moves into a new FrameLayout that takes its slot and size in the parent, and the badge is added
 * above it, hidden. Position, margin and colour are only stored by their setters; show() builds
 * the rounded background and the corner layout params from them and makes the badge visible.
 * hide() only makes it invisible again.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * A counter bubble on a target view. The target is moved into a FrameLayout that takes its place
 * in the parent, and the badge is laid over it in one corner. It stays hidden until show().
 */
public class BadgeView extends TextView {

    /**
     * Values read by applyLayoutParams; any other value falls to its default branch.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Kept in pixels, converted from dip when set.
     */
    private int badgeMarginH;
    private int badgeMarginV;
    private int badgeColor = Color.RED;

    /**
     * The target must already be attached to a parent ViewGroup; with no parent, getParent gives
     * null and indexOfChild fails.
     */
    public BadgeView(Context context, View target) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        int paddingPixels = dipToPixels(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setGravity(Gravity.CENTER);
        badgeMarginH = dipToPixels(5);
        badgeMarginV = badgeMarginH;
        applyTo(target);
    }

    private void applyTo(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        // The index is taken before removal, so the container goes back into the same slot with
        // the target's own params and the parent's layout stays as it was.
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(container, index, lp);
        // The target fills the container, which has taken over the target's place and size.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        // Added after the target, so the badge draws on top of it.
        container.addView(this);
        parent.invalidate();
    }

    /**
     * The gap in dip between the badge and the corner of the target, both ways.
     */
    public void setBadgeMargin(int badgeMargin) {
        // e.g. setBadgeMargin(5) at density 2 gives 10 pixels on both axes; it takes effect at the
        // next show().
        this.badgeMarginH = dipToPixels(badgeMargin);
        this.badgeMarginV = this.badgeMarginH;
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
     */
    public void setBadgePosition(int layoutPosition) {
        // Like the colour, this is read only in show(), so call show() again after changing it.
        this.badgePosition = layoutPosition;
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        this.badgeColor = badgeColor;
    }

    public void show() {
        // The radius fills all eight entries, an x and a y radius for each of the four corners, so
        // every corner is rounded by 8 dip.
        float r = dipToPixels(8);
        float[] outerR = new float[8];
        Arrays.fill(outerR, r);
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        background.getPaint().setColor(badgeColor);
        setBackground(background);
        // A minimum width of twice the corner radius keeps short text from making the badge
        // narrower than its two rounded ends.
        setMinWidth(dipToPixels(16));
        applyLayoutParams();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyLayoutParams() {
        // Fresh params each time, so an earlier gravity or margin never carries over; margins go
        // only on the two sides facing the chosen corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            default:
                // An unknown position leaves gravity unset, which FrameLayout places at the top
                // left, with no margins.
                break;
        }
        setLayoutParams(lp);
    }

    private int dipToPixels(int dip) {
        // The cast truncates: 5 dip at density 1.5 is 7.5 and becomes 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
