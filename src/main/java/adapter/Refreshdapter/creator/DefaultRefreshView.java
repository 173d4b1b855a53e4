package adapter.Refreshdapter.creator;

import adapter.Refreshdapter.view.RefreshAndLoadMoreRecyclerView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认下拉刷新头部：一个转圈和一行提示文字
 */
public class DefaultRefreshView extends RefreshViewCreator {

    private ProgressBar mProgressBar;
    private TextView mTextView;

    @Override
    public View getRefreshView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(context, 15);
        layout.setPadding(0, padding, 0, padding);

        int size = dp2px(context, 20);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        layout.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(0xff666666);
        mTextView.setText("下拉刷新");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp2px(context, 8);
        layout.addView(mTextView, params);
        return layout;
    }

    @Override
    public void onPull(int currentDragHeight, int refreshViewHeight, int currentRefreshStatus) {
        mProgressBar.setVisibility(View.GONE);
        if (currentRefreshStatus == RefreshAndLoadMoreRecyclerView.REFRESH_STATUS_LOOSEN_REFRESHING) {
            mTextView.setText("释放立即刷新");
        } else {
            mTextView.setText("下拉刷新");
        }
    }

    @Override
    public void onRefreshing() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView.setText("正在刷新...");
    }

    @Override
    public void onStopRefresh() {
        mProgressBar.setVisibility(View.GONE);
        mTextView.setText("下拉刷新");
    }

    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
