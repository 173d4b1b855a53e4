// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// the classic text header ("下拉可以刷新" ... "刷新完成", with the last update time).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The title follows the layout's state; the second line shows when the last refresh finished,
 * if setEnableLastTime(true) (from the time the header is built until the first refresh ends).
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    /**
     * In this stub the time starts when the header is built and lives only in memory, while the
     * library's classic header keeps its last update time in SharedPreferences across launches.
     */
    private Date mLastTime = new Date();
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        // The title and time are text only here, while the library's classic header also shows an
        // arrow and a progress icon.
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.DKGRAY);
        mTitleText.setTextSize(16);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setText("下拉可以刷新");
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.GRAY);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setGravity(Gravity.CENTER);
        mLastUpdateText.setPadding(0, 0, 0, pad);
        addView(mTitleText);
        addView(mLastUpdateText);
        showLastTime();
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        showLastTime();
        return this;
    }

    private void showLastTime() {
        mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        mLastUpdateText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(mLastTime));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                mTitleText.setText("刷新完成");
                mLastTime = new Date();
                showLastTime();
                break;
            default:
                break;
        }
    }
}
