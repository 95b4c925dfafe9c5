/*
 * Holds a minimum and a maximum time as two public long values.
 */
package com.elvator.library.db.location;

public class TimePair {
    /**
     * 最小时间
     */
    public long min;
    /**
     * 最大时间
     */
    public long max;
}
