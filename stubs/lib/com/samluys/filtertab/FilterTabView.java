// Stand-in for the FilterTabView library (com.samluys.filtertab), which no registry serves: a row
// of filter tabs, each opening a drop-down list of its options.
package com.samluys.filtertab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samluys.filtertab.base.BaseFilterBean;
import com.samluys.filtertab.listener.OnSelectResultListener;

import java.util.List;

/**
 * Each tab shows its name (then the name of the option picked in it). Tapping a tab opens its
 * options below the row; tapping an option marks it selected, closes the list and reports it to
 * onSelectResult with the tab's position. Only the single-select list (popupType 2) is stood in
 * for, the one kind the app uses.
 */
public class FilterTabView extends LinearLayout {

    private static final int POPUP_SINGLE_SELECT = 2;

    private static final int COLOR_SELECTED = Color.parseColor("#1E90FF");

    private OnSelectResultListener mListener;
    private PopupWindow mPopup;

    public FilterTabView(Context context) {
        this(context, null);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnSelectResultListener(OnSelectResultListener listener) {
        mListener = listener;
    }

    /** Removes every tab. */
    public void removeViews() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
        removeAllViews();
    }

    public void addFilterItem(String tabName, final List filterData, final int popupType, final int position) {
        // This stub throws for any popup kind but the single-select list, while the library also
        // builds its other popup kinds, such as multi-select.
        if (popupType != POPUP_SINGLE_SELECT) {
            throw new IllegalArgumentException("popupType " + popupType + " is not supported");
        }
        final TextView tab = new TextView(getContext());
        tab.setText(tabName + " ▾");
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(Color.DKGRAY);
        tab.setGravity(Gravity.CENTER);
        int pad = dp(12);
        tab.setPadding(0, pad, 0, pad);
        for (Object item : filterData) {
            BaseFilterBean bean = (BaseFilterBean) item;
            if (bean.getSelecteStatus() == 1) {
                tab.setText(bean.getItemName() + " ▾");
            }
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = mPopup != null && mPopup.isShowing() && mPopup.getContentView().getTag() == tab;
                if (mPopup != null) {
                    mPopup.dismiss();
                }
                if (!open) {
                    showList(tab, filterData, popupType, position);
                }
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void showList(final TextView tab, final List filterData, final int popupType, final int position) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (Object item : filterData) {
            final BaseFilterBean bean = (BaseFilterBean) item;
            TextView row = new TextView(getContext());
            row.setText(bean.getItemName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(bean.getSelecteStatus() == 1 ? COLOR_SELECTED : Color.DKGRAY);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Object other : filterData) {
                        ((BaseFilterBean) other).setSelecteStatus(other == bean ? 1 : 0);
                    }
                    tab.setText(bean.getItemName() + " ▾");
                    mPopup.dismiss();
                    FilterResultBean result = new FilterResultBean();
                    result.setPopupType(popupType);
                    result.setPopupIndex(position);
                    result.setItemId(bean.getId());
                    result.setName(bean.getItemName());
                    if (mListener != null) {
                        mListener.onSelectResult(result);
                    }
                }
            });
            list.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        scroll.setTag(tab);
        mPopup = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(this);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
