// Stand-in for the pickerview library (com.jzxiang.pickerview), which no registry serves.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /** millseconds: the picked time (local time zone), seconds 0. */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
