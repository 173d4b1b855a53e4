/*
 * Checks DateUtils against today's date: a day compares as 0, 1 or -1 against today, and last
 * month's name and first day come out in the expected formats.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** The day rules the duty calendars (today, past, future) and the monthly report (last month) rest on. */
public class DateUtilsTest {

    @Test
    public void comparesADayWithToday() {
        // Today gives 0, a past day (one day back) gives 1 and a future day gives -1.
        assertEquals(0, DateUtils.isDateintBigger(DateUtils.GetTime()));
        assertEquals(1, DateUtils.isDateintBigger(DateUtils.getOldDate(-1)));
        assertEquals(-1, DateUtils.isDateintBigger(DateUtils.getOldDate(1)));
    }

    @Test
    public void namesLastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Moving to day 1 first makes the calendar the first day of last month, the day
        // getFirstDayOfMonth must name.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(calendar.getTime()), DateUtils.GetTimeMonth());
        // Only the first 15 characters (weekday, month, day, year) are compared, so any text after
        // them is ignored.
        assertEquals(new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH).format(calendar.getTime()),
                DateUtils.getFirstDayOfMonth().substring(0, 15));
    }
}
