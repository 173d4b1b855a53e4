/*
 * A ListView with a footer view that uses its scroll position to decide when to load more.
 * onScroll records the last visible position and whether the view is near the end. When scrolling
 * stops, onScrollStateChanged queues a delayed message, and the handler then moves
 * lastVisibleIndex forward through loaderMore. Every one of these checks compares against the list
 * field, so setList must be given the backing data first.
 */
package views;

import adapter.SystemequipmentAdapter.DetailsListAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.equipment.zyprotection.R;

import java.util.ArrayList;
import java.util.List;

public class LoaderListView extends ListView implements AbsListView.OnScrollListener {
    private Context mContext;
    /**
     * Written by onScroll and read by onScrollStateChanged; it is true only when the view is
     * within 15 rows of the end and the footer was not removed.
     */
    private boolean isCanScroll = false;
    private View footView;
    private List list = new ArrayList();
    private int lastVisibleIndex = 0;
    private DetailsListAdapter adapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, and each
     * message it receives runs loaderMore.
     */
    private Handler loaderHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("tag","----加载更多----");
            loaderMore();
        }
    };
    public LoaderListView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LoaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LoaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }
    /**
     * All three constructors call this: it adds the footer and registers the view as its own
     * scroll listener.
     */
    private void init(){
        footView = LayoutInflater.from(mContext).inflate(R.layout.item_foot,null);
        this.addFooterView(footView);
        this.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("tag","----onScrollStateChanged-----");
        // 当不滚动时
        if (isCanScroll && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (lastVisibleIndex < list.size()) {
                // This runs only when scrolling is idle, loading is allowed and rows remain in
                // list, and it waits 2000 ms.
                loaderHander.sendEmptyMessageDelayed(0,2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("tag","----onScroll-----");
        // Example: firstVisibleItem=4 and visibleItemCount=6 give 9.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        // With totalItemCount=40, first=20 gives 35<40, so the view is not near the end. First=26
        // gives 41, so the footer is removed if lastVisibleIndex equals list.size(); otherwise
        // loading is enabled.
        if (firstVisibleItem + 15 < totalItemCount) {
            isCanScroll = false;
        }  else if (lastVisibleIndex == list.size()){
            LoaderListView.this.removeFooterView(footView);
        }else {
            isCanScroll = true;
        }
    }

    private void loaderMore(){
        // Steps by 10 but stops at list.size(): index 5 with 30 items becomes 15, and with 12
        // items it becomes 12.
        if(lastVisibleIndex + 10 < list.size()){
            lastVisibleIndex += 10;
        }else{
            lastVisibleIndex = list.size();
        }
    }
    /**
     * Returns the same list object that is held here, not a copy.
     */
    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public DetailsListAdapter getCurAdapter() {
        return adapter;
    }

    public void setCurAdapter(DetailsListAdapter adapter) {
        this.adapter = adapter;
    }
}
