/*
 * Holds two Result values, frist and pop, each behind a plain getter and setter with no checks.
 */
package com.zentafen.bean.Zuche;

public class ZucheList {
    Result frist ;
    Result pop;

    public Result getFrist() {
        return frist;
    }

    public void setFrist(Result frist) {
        this.frist = frist;
    }

    public Result getPop() {
        return pop;
    }

    public void setPop(Result pop) {
        this.pop = pop;
    }
}
