// Stand-in for the pickerview library (com.jzxiang.pickerview), which no registry serves: which
// wheels the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year, month and day. */
    YEAR_MONTH_DAY
}
