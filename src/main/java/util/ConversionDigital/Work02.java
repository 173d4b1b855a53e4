package util.ConversionDigital;

/**
 * Numbers in Chinese numerals.
 */
public class Work02 {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"千", "百", "十", ""};

    /**
     * For example 2 gives "二", 10 gives "十", 12 gives "十二", 20 gives "二十", 105 gives "一百零五".
     */
    public static String ToCH(int intInput) {
        if (intInput == 0) {
            return DIGITS[0];
        }
        String result = toCH(intInput);
        // "十二" rather than "一十二" when the number starts with ten
        if (result.startsWith("一十")) {
            result = result.substring(1);
        }
        return result;
    }

    private static String toCH(int number) {
        int high = number / 10000;
        int low = number % 10000;
        StringBuilder sd = new StringBuilder();
        if (high > 0) {
            sd.append(toCH(high)).append("万");
            if (low > 0 && low < 1000) {
                sd.append(DIGITS[0]);
            }
        }
        if (low > 0) {
            sd.append(section(low));
        }
        return sd.toString();
    }

    /**
     * 1 to 9999, with one "零" for each run of zeros between digits.
     */
    private static String section(int number) {
        String digits = String.format("%04d", number);
        StringBuilder sd = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < 4; i++) {
            int digit = digits.charAt(i) - '0';
            if (digit == 0) {
                zero = sd.length() > 0;
                continue;
            }
            if (zero) {
                sd.append(DIGITS[0]);
                zero = false;
            }
            sd.append(DIGITS[digit]).append(UNITS[i]);
        }
        return sd.toString();
    }
}
