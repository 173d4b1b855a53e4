package util;

/**
 * Empty checks and display text for values that may be missing. The text "null" that
 * JSONObject.getString gives for a JSON null is not empty for isEmpty; callers test it themselves.
 */
public class NullUtil {

    /**
     * True for null and for an empty string. A boxed number is empty only when it is null.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        return false;
    }

    /**
     * A missing value (null, blank or "null") shows as "无"; any other text is returned as is.
     */
    public static String SetisEmpty(String TextStr) {
        if (JudgmentType.SetisEmptynull(TextStr).equals("")) {
            TextStr = "无";
        }
        return TextStr;
    }

    /**
     * A missing value (null, blank or "null") becomes "".
     */
    public static String SetisEmptynull(String TextStr) {
        return JudgmentType.SetisEmptynull(TextStr);
    }

    /**
     * Every "null" piece of a joined string is removed, so "AnullC" gives "AC".
     */
    public static String RidOfnull(String value) {
        return JudgmentType.RidOfnull(value);
    }
}
