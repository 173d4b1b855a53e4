package progressview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A modal spinner over the dimmed window while a request runs. Each request creates and shows
 * its own, and dismisses it when the request is over.
 */
public class ProgressView {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private ProgressDialog mProgressDialog;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    private float mDimAmount = 0;

    private ProgressView(Context context) {
        mProgressDialog = new ProgressDialog(context);
    }

    public static ProgressView create(Context context) {
        return new ProgressView(context);
    }

    public ProgressView setStyle(Style style) {
        mStyle = style;
        return this;
    }

    /**
     * 0 leaves the window undimmed, 1 makes it black.
     */
    public ProgressView setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    public ProgressView show() {
        if (!isShowing()) {
            mProgressDialog.show();
        }
        return this;
    }

    private boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * Does nothing when the spinner is not showing or its window is already gone with its
     * activity, since a request can end after the user has left the screen. A screen's onDestroy
     * still closes it, as the window is removed only after that.
     */
    public void dismiss() {
        if (isShowing()) {
            if (mProgressDialog.getWindow().getDecorView().getParent() == null) {
                return;
            }
            mProgressDialog.dismiss();
        }
    }

    private class ProgressDialog extends Dialog {

        ProgressDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setCancelable(false);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = mDimAmount;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
            FrameLayout container = new FrameLayout(getContext());
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#b0000000"));
            background.setCornerRadius(padding / 2f);
            container.setBackground(background);
            container.setPadding(padding, padding, padding, padding);
            if (mStyle == Style.SPIN_INDETERMINATE) {
                ProgressBar spinner = new ProgressBar(getContext());
                spinner.setIndeterminate(true);
                container.addView(spinner, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            setContentView(container);
        }
    }
}
