// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a layout around one content view that refreshes on a pull down and loads more on a pull up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout: header, content (the child given in the layout file, which gets the space
 * left over), footer. Pulling down when the content cannot scroll further up opens the header;
 * released past its height it refreshes and calls the OnRefreshListener. Pulling up when the
 * content cannot scroll further down does the same with the footer and the OnLoadMoreListener.
 * finishRefresh/finishLoadMore close them again after their delay.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /** Time the finished text stays shown before the header or footer closes, in ms. */
    private static final int FINISH_DURATION = 500;
    /** How far the header or footer can be pulled, as a multiple of its height. */
    private static final float MAX_DRAG_RATE = 2.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (60 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Here every child from the layout file becomes content with weight 1, while the library
        // takes a RefreshHeader or RefreshFooter declared among its children as the header or
        // footer.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Opens the header and refreshes at once, as a pull would. False if the layout is busy. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mState == RefreshState.RefreshFinish) {
                                closeSpinner();
                            }
                        }
                    }, FINISH_DURATION);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mState == RefreshState.LoadFinish) {
                                closeSpinner();
                            }
                        }
                    }, FINISH_DURATION);
                }
            }
        }, delayed);
        return this;
    }

    private void startRefresh() {
        setSpinner(1, mHeaderHeight);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setSpinner(-1, mFooterHeight);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void closeSpinner() {
        setSpinner(1, 0);
        setSpinner(-1, 0);
        setState(RefreshState.None);
    }

    /** Sets the shown height of the header (direction 1) or the footer (direction -1). */
    private void setSpinner(int direction, int height) {
        View view = direction > 0
                ? (mRefreshHeader == null ? null : mRefreshHeader.getView())
                : (mRefreshFooter == null ? null : mRefreshFooter.getView());
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The height is set at once in this stub, so pulls, autoRefresh and closing jump
            // without motion, while the library animates the header and footer open and closed.
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    startDrag(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging == 0 && !startDrag(dy)) {
                    return true;
                }
                drag(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull if dy passes the touch slop toward an edge the content has reached. */
    private boolean startDrag(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View content = getContent();
        if (dy > 0 && (content == null || !canScroll(content, -1))) {
            mDragging = 1;
            mDownY += mTouchSlop;
        } else if (dy < 0 && (content == null || !canScroll(content, 1))) {
            mDragging = -1;
            mDownY -= mTouchSlop;
        }
        return mDragging != 0;
    }

    private void drag(float dy) {
        int height = mDragging > 0 ? mHeaderHeight : mFooterHeight;
        int offset = (int) Math.max(0, Math.min(height * MAX_DRAG_RATE, mDragging * dy / 2));
        setSpinner(mDragging, offset);
        RefreshState state;
        if (mDragging > 0) {
            state = offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
        } else {
            state = offset >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
        }
        if (state != mState) {
            setState(state);
        }
    }

    private void release(boolean up) {
        int direction = mDragging;
        mDragging = 0;
        if (up && direction > 0 && mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (up && direction < 0 && mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            closeSpinner();
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
