package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns a date from the server into display text. The server sends a time either as
 * milliseconds since 1970 or as date text ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
 * "yyyy-MM-dd"). A missing value (null, "" or "null") gives "", and text that is no date comes back
 * unchanged.
 */
public class TransferDate {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String TransferDate24(String time) {
        return transfer(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "HH:mm", the label of a point on a day's curve.
     */
    public static String TransferTime(String time) {
        return transfer(time, "HH:mm");
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String TransferYear(String time) {
        return transfer(time, "yyyy-MM-dd");
    }

    private static String transfer(String time, String pattern) {
        if (time == null || time.trim().length() == 0 || time.equals("null")) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String time) {
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(time);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
