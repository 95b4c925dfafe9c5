/*
 * Holds one turn prompt: the notification strings, a turn code, whether the turn is new and
 * whether GPS is weak, all fixed at construction. The intersection and its support flag can still
 * be changed. The four-argument constructor leaves the intersection null and the support flag
 * false.
 */
package com.zentafen.widget.routing;

import com.zentafen.widget.intersection.data.TurnIntersection;

public class TurnNotification {
    public boolean isSuportIntersection;
    public final boolean isNewTurn;
    public final boolean isGpsWeak;
    public final int  m_turn;
    public final String[] turnNotifications;
    public TurnIntersection mIntersection;

    public TurnNotification(String[] turnNotifications, int turn, boolean isNewTurn, boolean isGpsWeak) {
        this.turnNotifications = turnNotifications;
        this.m_turn = turn;
        this.mIntersection = null;
        this.isNewTurn = isNewTurn;
        this.isGpsWeak = isGpsWeak;
    }
    public TurnNotification(String[] turnNotifications, int turn, boolean isNewTurn, boolean isGpsWeak, boolean isSuportIntersection, TurnIntersection intersection) {
        this.turnNotifications = turnNotifications;
        this.m_turn = turn;
        this.mIntersection = intersection;
        this.isNewTurn = isNewTurn;
        this.isGpsWeak = isGpsWeak;
        this.isSuportIntersection = isSuportIntersection;
    }


}
