/*
 * Event carrying a visibility flag; the content fragment does not read the flag and instead
 * rechecks its yellow tip bar.
 */
package com.elvator.entrance.eventbus;

public class YellowTipbarEvent {
    private boolean isVisiable;

    public YellowTipbarEvent(boolean mIsVisiable){
        this.isVisiable=mIsVisiable;
    }
    public boolean isVisiable() {
        return isVisiable;
    }

    public enum ShowType {
        ZujiSwitch,
        Auth,
        PhotoAnalysis;
    }
}
