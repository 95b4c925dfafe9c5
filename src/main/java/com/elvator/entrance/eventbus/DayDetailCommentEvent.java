/*
 * Event holding one day string, given at construction and read back through its getter.
 */
package com.elvator.entrance.eventbus;

public class DayDetailCommentEvent {
    String dayStr;

    public DayDetailCommentEvent(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getDayStr() {
        return dayStr;
    }
}
