package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RibDateUtils {

    /**
     * How long after the host time the device can still be muted.
     */
    private static final long MUTE_WINDOW = 30 * 1000;

    /**
     * True when hostTime (a server date, see TransferDate) lies less than 30 s before now. A
     * missing or unreadable time gives false.
     */
    public boolean compareNowTime(String hostTime) {
        String time = TransferDate.TransferDate24(hostTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            long passed = new Date().getTime() - date.getTime();
            return passed < MUTE_WINDOW;
        } catch (ParseException e) {
            return false;
        }
    }
}
