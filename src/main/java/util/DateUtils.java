/*
 * Builds date text and Date values from the device clock in the default time zone, and compares
 * yyyy-MM-dd strings. Each method creates its own SimpleDateFormat, so no formatter is shared
 * between calls or threads. The comparison methods parse both sides with the same pattern and turn
 * any parse failure into IllegalArgumentException.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getFirstDayOfMonth(){

        // The literal 00:00:00 and the quoted 'GMT' print as written, so the time part always
        // reads midnight whatever the clock says. Z then appends the zone offset, such as +0800.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd yyyy 00:00:00 'GMT'Z", Locale.ENGLISH);
        Calendar calendar =  Calendar.getInstance();
        //上个月1日
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set before stepping back a month, so the step never has to clamp a day such as
        // 31 into a shorter month.
        calendar.add(Calendar.MONTH, -1);
        return format.format(calendar.getTime());
    }
    public static Date getMonthFirstDay(Date today){

        Date firstDay ;
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // 当前月的第一天
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        // 处理日期失去的时分秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        firstDay = cal.getTime();
        try {
            // Formatting to yyyy-MM-dd and parsing back drops hours, minutes, seconds and
            // milliseconds, giving local midnight. The catch keeps the time unstripped.
            firstDay = sdf.parse(sdf.format(cal.getTime()));
        } catch (ParseException e) {
            firstDay = cal.getTime();
        }
        return firstDay;
    }

    /**
     * string 转成 dete
     * @param dete1   yyyy-MM-dd
     * @param dete2   yyyy-MM-dd
     * @return    dete1>dete2      true
     */
    public static boolean isDateOneBigger(String dete1,String dete2) {
        boolean isBigger = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            // Parsing is lenient by default, so trailing text after the date is ignored and an
            // out-of-range month or day rolls over instead of failing.
            dt1 = df.parse(dete1);
            dt2 = df.parse(dete2);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // Equal dates fall through both tests and return false.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;

    }


    /**
     * string 转成 dete
     * @param dete1   yyyy-MM-dd
     * @param dete2   yyyy-MM-dd
     * @return    dete1<=dete2      true
     */
    public static Boolean isDate2Bigger(String dete1,String dete2) {
        Boolean isBigger = true;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(dete1);
            dt2 = df.parse(dete2);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // The two branches cover every case, so the boxed result is never null.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = false;
        } else if (dt1.getTime() <= dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;

    }

    public static int isDateintBigger(String dete1) {
        int isBigger = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(dete1);
            dt2 = df.parse(GetTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // The signs run opposite to compareTo: -1 when dete1 is after today, 1 when it is before,
        // and 0 on the same day.
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = -1;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = 1;
        }
        return isBigger;

    }

    /**
     * 获取现在时间
     *
     * @return返回短时间格式 yyyy-MM-dd
     */
    public static String GetTime() {
        Date currentTime = new Date(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String dateString = sdf.format(currentTime);

        // Each call prints the date to standard output.
        System.out.println(dateString);


        return dateString;
    }



    /**
     * 获取上个月
     *
     * @return返回短时间格式 yyyy-MM
     */
    public static String GetTimeMonth() {


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);

        return sdf.format(calendar.getTime());
    }

    /**
     * 获取现在时间
     *
     * @return返回短时间格式 yyyy-MM-dd HH:mm
     */
    public static String GetTimeAtthe() {
        Date currentTime = new Date(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String dateString = sdf.format(currentTime);

        System.out.println(dateString);


        return dateString;
    }

    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient, so a day past the month's end rolls forward. In a 30-day month, day
        // 30 plus 5 becomes day 5 of the next month, and a negative distanceDay moves back.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // The parse and re-format round trip yields the same yyyy-MM-dd text as formatting the
            // date directly.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }
}
