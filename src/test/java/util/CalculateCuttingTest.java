/*
 * Unit tests of CalculateCutting: splitting a comma list and doing float arithmetic named by an
 * operation string, including the unknown-name and divide-by-zero cases.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The value splitting and exact float arithmetic that the gauge and threshold screens rely on. */
public class CalculateCuttingTest {

    @Test
    public void splitsValuesAndGivesNullForEmpty() {
        // Trailing empty pieces are not returned, and an empty input gives null rather than an
        // empty array.
        assertArrayEquals(new String[]{"1", "2"}, CalculateCutting.ComputedMaximum("1,2,,"));
        assertNull(CalculateCutting.ComputedMaximum(""));
    }

    @Test
    public void computesWithDecimalPrecision() {
        // A delta of 0 demands the exact float, so the result must match the float literal of the
        // decimal answer.
        assertEquals(0.3f, CalculateCutting.calcFloatValue(0.1f, 0.2f, "add"), 0f);
        assertEquals(0.1f, CalculateCutting.calcFloatValue(0.3f, 0.2f, "subtract"), 0f);
        assertEquals(0.06f, CalculateCutting.calcFloatValue(0.3f, 0.2f, "multiply"), 0f);
        assertEquals(1f / 3f, CalculateCutting.calcFloatValue(1f, 3f, "divide"), 0f);
        // An operation name other than the four gives 0 rather than throwing.
        assertEquals(0f, CalculateCutting.calcFloatValue(1f, 3f, "other"), 0f);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        CalculateCutting.calcFloatValue(1f, 0f, "divide");
    }
}
