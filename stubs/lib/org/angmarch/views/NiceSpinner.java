// Stand-in for NiceSpinner (org.angmarch.views), which no registry serves: a text view that shows
// the picked entry of a list and drops the list down when tapped.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * attachDataSource shows the first entry; setSelectedIndex shows the given one. A tap opens the
 * entries under the view; picking one shows it and calls the OnItemSelectedListener with its
 * index in the attached list.
 */
public class NiceSpinner extends TextView {

    private List<String> mItems;
    private int mSelectedIndex;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItems != null && !mItems.isEmpty()) {
                    showDropDown();
                }
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public <T> void attachDataSource(List<T> list) {
        mItems = new ArrayList<>();
        for (T item : list) {
            mItems.add(String.valueOf(item));
        }
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : mItems.get(0));
    }

    public void setSelectedIndex(int position) {
        if (mItems != null) {
            setText(mItems.get(position));
            mSelectedIndex = position;
        }
    }

    private void showDropDown() {
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                setText(mItems.get(position));
                mPopup.dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        mPopup.show();
    }
}
