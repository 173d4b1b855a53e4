// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), a chart library no registry serves:
// a vertical axis (left or right); 10 % space above and below the data unless a bound is set.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private boolean mDrawZeroLine = false;
    private final int mZeroLineColor = Color.GRAY;
    private final float mSpacePercentTop = 10f;
    private final float mSpacePercentBottom = 10f;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    @Override
    protected float getSpaceMin(float range) {
        return range / 100f * mSpacePercentBottom;
    }

    @Override
    protected float getSpaceMax(float range) {
        return range / 100f * mSpacePercentTop;
    }
}
