package adapter.Refreshdapter.creator;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认上拉加载底部：一个转圈和"正在加载..."
 */
public class DefaultLoadMoreView extends LoadViewCreator {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    @Override
    public View getLoadView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(context, 12);
        layout.setPadding(0, padding, 0, padding);

        int size = dp2px(context, 20);
        mProgressBar = new ProgressBar(context);
        layout.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(0xff666666);
        mTextView.setText("正在加载...");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp2px(context, 8);
        layout.addView(mTextView, params);
        return layout;
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setText("正在加载...");
    }

    @Override
    public void onStopLoad() {
        mProgressBar.setVisibility(View.GONE);
    }

    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
