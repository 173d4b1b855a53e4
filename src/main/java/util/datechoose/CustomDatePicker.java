/*
 * Builds a bottom dialog of five NumberPickers in code and keeps the picked moment in
 * selectedCalender, bounded by startTime and endTime. A wheel change goes through setField into
 * the calendar. updatePickers then clamps the calendar into the range and rebuilds every wheel's
 * bounds and value from it, so the wheels always show the calendar. show() seeds the calendar, 确定
 * formats it for the handler, and 取消 only closes the dialog.
 */
package util.datechoose;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog of wheels for year, month and day (and hour and minute when showSpecificTime(true))
 * between a start and an end time, both "yyyy-MM-dd HH:mm". "确定" hands the picked time to the
 * ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * The wheels in order; each one's range depends on the ones before it.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Context context;
    private ResultHandler handler;
    private Calendar startTime;
    private Calendar endTime;
    private Calendar selectedCalender;
    private boolean showSpecificTime = true;
    private boolean canLoop = true;

    private Dialog datePickerDialog;
    /**
     * Slot i holds the wheel for FIELDS[i], so slots 3 and 4 are hour and minute, which
     * showSpecificTime hides.
     */
    private NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        selectedCalender = Calendar.getInstance();
        // An unreadable start or end falls back to the current time through parse, so the range
        // can end at the moment the picker was built.
        startTime.setTime(parse(startDate));
        endTime.setTime(parse(endDate));
        // Building the dialog here lets showSpecificTime and setIsLoop run right after
        // construction; the wheel ranges are set only when updatePickers first runs.
        initDialog();
    }

    private void initDialog() {
        datePickerDialog = new Dialog(context);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setCancelable(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = newButton("取消");
        TextView tvTitle = new TextView(context);
        tvTitle.setText("选择时间");
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvSelect = newButton("确定");
        titleBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titleBar.addView(tvSelect, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            pickers[i] = new NumberPicker(context);
            // Blocking descendant focus keeps a wheel's inner text field from taking focus, so
            // values change only by scrolling.
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                    // One wheel can change the allowed range of every wheel after it; for example,
                    // moving the month to February shrinks the day wheel.
                    updatePickers();
                }
            });
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA);
                // The result always carries hour and minute, even when those wheels are hidden.
                handler.handle(sdf.format(selectedCalender.getTime()));
                datePickerDialog.dismiss();
            }
        });
        datePickerDialog.setContentView(root);
        Window window = datePickerDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width at the bottom gravity makes the dialog sit along the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView newButton(String text) {
        TextView button = new TextView(context);
        // 12 dp turned into pixels for this screen.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(Color.parseColor("#1E88E5"));
        return button;
    }

    /**
     * Whether the hour and minute wheels are shown.
     */
    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
        // Hidden wheels are still bounded by updatePickers, so the hidden hour and minute are
        // still kept inside the range.
        pickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        pickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether a wheel runs on from its last value to its first.
     */
    public void setIsLoop(boolean isLoop) {
        canLoop = isLoop;
        updatePickers();
    }

    /**
     * Opens the dialog at the given time, "yyyy-MM-dd HH:mm" or just "yyyy-MM-dd"; a time
     * outside the range is moved to its nearest end.
     */
    public void show(String time) {
        selectedCalender.setTime(parse(time));
        // A date-only value parses as midnight; with the time wheels hidden, it takes the end's
        // hour and minute instead, so with an end of 18:30 the day is picked at 18:30.
        if (!showSpecificTime && time.length() <= FORMAT_DATE.length()) {
            selectedCalender.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));
            selectedCalender.set(Calendar.MINUTE, endTime.get(Calendar.MINUTE));
        }
        updatePickers();
        datePickerDialog.show();
    }

    /**
     * Sets one wheel's value; a day past the end of a shorter month is pulled back into it.
     */
    private void setField(int index, int pickerValue) {
        // The wheel shows months 1 to 12 while Calendar counts 0 to 11, hence the minus one here
        // and the offset in updatePickers.
        int value = FIELDS[index] == Calendar.MONTH ? pickerValue - 1 : pickerValue;
        if (FIELDS[index] == Calendar.YEAR || FIELDS[index] == Calendar.MONTH) {
            int day = selectedCalender.get(Calendar.DAY_OF_MONTH);
            // Setting the day to 1 first keeps day 31 from rolling into the next month when the
            // month becomes a 30-day one; the day is then clamped to 30.
            selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
            selectedCalender.set(FIELDS[index], value);
            selectedCalender.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selectedCalender.set(FIELDS[index], value);
        }
    }

    /**
     * Bounds each wheel in turn: while the wheels before it sit on the start (end) time, it can
     * go no lower (higher) than the start's (end's) value.
     */
    private void updatePickers() {
        // Pulling the calendar into the range first gives the loop below an in-range moment to
        // bound.
        if (selectedCalender.before(startTime)) {
            selectedCalender.setTime(startTime.getTime());
        }
        if (selectedCalender.after(endTime)) {
            selectedCalender.setTime(endTime.getTime());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // For example, with a start at 08:30 and the picked day on the start's day, hour runs
            // from 8; at hour 8 minute runs from 30, and at hour 9 atStart turns false so minute
            // runs 0 to 59.
            int min = atStart ? startTime.get(field) : selectedCalender.getActualMinimum(field);
            int max = atEnd ? endTime.get(field) : selectedCalender.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selectedCalender.get(field)));
            // Each field is set before the next is bounded, so getActualMaximum for the day sees
            // the clamped year and month.
            selectedCalender.set(field, value);
            atStart = atStart && value == startTime.get(field);
            atEnd = atEnd && value == endTime.get(field);

            int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = pickers[i];
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setMinValue(min + offset);
            picker.setMaxValue(max + offset);
            picker.setValue(value + offset);
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; anything else gives now.
     */
    private static Date parse(String time) {
        try {
            // Date-only text fails this pattern, so the second pattern reads it as midnight of
            // that day.
            return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).parse(time);
            } catch (ParseException e1) {
                // Text in neither layout, for example "" or "12:30", gives the current time rather
                // than an error.
                return new Date();
            }
        }
    }
}
