/*
 * Splits comma-separated text, and does float arithmetic through BigDecimal so that each float is
 * used as its printed decimal rather than its binary value.
 */
package util;

import java.math.BigDecimal;
import java.math.MathContext;

public class CalculateCutting {

    /**
     * 计算值如果非空
     *
     * @param value
     */
    public static String[] ComputedMaximum(String value) {

        // value must not be null, because isEmpty is called on it. Empty text yields null, not an
        // empty array, and "a,,b," splits into "a", "" and "b", since split drops trailing empty
        // parts.
        if (!value.isEmpty()) {
            return value.split(",");
        }
        return null;
    }

    /**
     * a、加法add
     * <p>
     * b、减法subtract
     * <p>
     * c、乘法multiply
     * <p>
     * d、除法divide
     */
    public static float calcFloatValue(float value1, float value2, String operate) {
        // String.valueOf gives the shortest decimal form, so 0.1f add 0.2f is summed as 0.1 + 0.2
        // and returns 0.3f. A NaN or infinite float makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(String.valueOf(value1));
        BigDecimal b2 = new BigDecimal(String.valueOf(value2));
        float result = 0f;

        // Any operate other than the four names returns 0f, and a null operate throws
        // NullPointerException.
        switch (operate) {
            case "add":// 加
                result = b1.add(b2).floatValue();
                break;
            case "subtract":// 减
                result = b1.subtract(b2).floatValue();
                break;
            case "multiply":// 乘
                result = b1.multiply(b2).floatValue();
                break;
            case "divide":// 除
                // DECIMAL128 rounds to 34 digits, so 1 divided by 3 returns instead of throwing. A
                // zero value2 still throws ArithmeticException.
                result = b1.divide(b2, MathContext.DECIMAL128).floatValue();
                break;
            default:
        }
        return result;
    }

}
