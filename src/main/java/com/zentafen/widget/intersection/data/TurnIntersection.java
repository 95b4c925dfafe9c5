/*
 * Holds one intersection for IntersectionView: the candidate roads, the indices of the ingoing and
 * outgoing roads and of the last junction, a turn type used for the U-turn shift, and an id used
 * to skip repeat redraws.
 */
package com.zentafen.widget.intersection.data;

/**
 * 封装TurnIntersection相关数据
 */

public class TurnIntersection {
    /**
     * Values for mTurnType. Only the two U-turn values change the drawing offset in
     * IntersectionView.
     */
    public static final int TURN_NORMAL = 0;
    public static final int TURN_UTURN_LEFT = 1;
    public static final int TURN_UTURN_RIGHT = 2;
    public static final int TURN_UTURN_ROUNDABOUT = 3;
    public TurnCandidate[] mCandidateList;
    /**
     * mIngoingCanIndex The index of the candidate that the vehicle should travel on to arrive at the turn intersection.
     */
    public int mIngoingCanIndex;
    /**
     * Index in mCandidateList of the road the route leaves by.
     */
    public int mOutgoingCanIndex;
    /**
     * 输出道路最后一个路口的索引
     */
    public int mOutgoingLastJunctionIndex;
    /**
     * 转弯类型，取值为 TURN_NORMAL、TURN_UTURN_LEFT、TURN_UTURN_RIGHT、TURN_UTURN_ROUNDABOUT
     */
    public int mTurnType;

    // Id
    public int mId;

    /**
     * The arrays are stored as given, not copied.
     */
    public TurnIntersection(int id, TurnCandidate[] candidateList, int ing, int out, int lastJunction, int turnType) {
        mId = id;
        mCandidateList = candidateList;
        mIngoingCanIndex = ing;
        mOutgoingCanIndex = out;
        mOutgoingLastJunctionIndex = lastJunction;
        mTurnType = turnType;
    }


    /**
     * 数据是否合法
     *
     * @return
     */
    public boolean isValid() {
        // Valid data needs at least three candidates, each with at least two points. A two-road
        // list fails even when its points are fine.
        if (mCandidateList.length >= 3) {
            for (TurnCandidate candidate : mCandidateList) {
                if (candidate.mPointList.length < 2) return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
