// Stand-in for the pickerview library (com.jzxiang.pickerview), which no registry serves: a
// bottom dialog with date (and time) wheels, built through its Builder.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A bar with 取消, the title and 确定 above a row of wheels (year, month, day, and for Type.ALL
 * hour and minute), starting at the current time. 确定 hands the picked time to the callback and
 * closes the dialog; the parts without a wheel keep the current time's values.
 * Colours: theme colour for 取消/确定, tool bar text colour for the title, wheel selector colour
 * for the wheels' numbers, wheel normal colour for their unit labels.
 */
public class TimePickerDialog extends DialogFragment {

    private static final int MIN_YEAR = 2015;
    private static final int YEAR_COUNT = 50;

    private Type mType = Type.ALL;
    private String mTitle = "TimePicker";
    private int mToolBarTextColor = Color.WHITE;
    private int mThemeColor = Color.parseColor("#e60012");
    private int mWheelItemTextSelectorColor = Color.BLACK;
    private int mWheelItemTextNormalColor = Color.GRAY;
    private OnDateSetListener mCallBack;

    private final Calendar mCalendar = Calendar.getInstance();
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;

    public TimePickerDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barText("取消", mThemeColor, pad);
        TextView title = barText(mTitle, mToolBarTextColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText("确定", mThemeColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int year = mCalendar.get(Calendar.YEAR);
        // The year wheel runs from 2015 to 2065, stretched to include the current year, and every
        // wheel starts at the current time. The library's Builder can also set the lowest, highest
        // and starting times with setMinMillseconds, setMaxMillseconds and setCurrentMillseconds,
        // which this stub does not offer.
        mYear = wheel(wheels, Math.min(MIN_YEAR, year), Math.max(MIN_YEAR + YEAR_COUNT, year), year, "年");
        mMonth = wheel(wheels, 1, 12, mCalendar.get(Calendar.MONTH) + 1, "月");
        mDay = wheel(wheels, 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), "日");
        if (mType == Type.ALL) {
            mHour = wheel(wheels, 0, 23, mCalendar.get(Calendar.HOUR_OF_DAY), "时");
            mMinute = wheel(wheels, 0, 59, mCalendar.get(Calendar.MINUTE), "分");
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        mYear.setOnValueChangedListener(monthLength);
        mMonth.setOnValueChangedListener(monthLength);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private long getCurrentMillSeconds() {
        Calendar c = (Calendar) mCalendar.clone();
        c.set(Calendar.YEAR, mYear.getValue());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, mMonth.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, mDay.getValue());
        if (mType == Type.ALL) {
            c.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            c.set(Calendar.MINUTE, mMinute.getValue());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(LinearLayout wheels, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setTextColor(mWheelItemTextSelectorColor);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView label = new TextView(getActivity());
        label.setText(unit);
        label.setTextColor(mWheelItemTextNormalColor);
        wheels.addView(picker);
        wheels.addView(label);
        return picker;
    }

    /**
     * This Builder has fewer options than the library's. The library's Builder also sets the
     * cancel and confirm texts, the unit texts, wheel wrapping (setCyclic) and the wheel text
     * size. Here the dialog always draws those its own way.
     */
    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder() {
        }

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            mDialog.mToolBarTextColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mDialog.mWheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mDialog.mWheelItemTextNormalColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
