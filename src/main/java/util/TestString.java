package util;

public class TestString {

    /**
     * Drops trailing zeros after the decimal point and then a trailing point, so "6.0" gives "6"
     * and "12.50" gives "12.5". Text without a point is returned unchanged.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
