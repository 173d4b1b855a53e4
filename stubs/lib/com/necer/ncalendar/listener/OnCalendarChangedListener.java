// Stand-in for the NCalendar library (com.necer.ncalendar), which no registry serves.
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnCalendarChangedListener {

    /** The selected day, at the start of that day. */
    void onCalendarChanged(DateTime dateTime);
}
