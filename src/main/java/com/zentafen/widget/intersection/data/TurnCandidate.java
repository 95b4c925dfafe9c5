package com.zentafen.widget.intersection.data;

/**
 * 地图路口数据Candidate
 */

public class TurnCandidate {
    /**
     * 该道路上的点列表
     */
    public double[][] mPointList;
    /**
     * Specifies the type (level) of highway where link candidate is part of.
     */
    public int mHighwayLevel;
    /**
     * Angle offset in degrees between link candidate and the vector between route position
     * coordinate and the tip of the link
     */
    public double mAngle;
    /**
     * Read both for the ingoing road and for each drawn road when building its RoadRenderer.
     */
    public boolean isOneWay;

    /**
     * Marks the ingoing road, which is left out of the straightness check and the road count in
     * IntersectionView.
     */
    public boolean isIn;

    public TurnCandidate(double[][] pointList, int level, double angle, boolean isOneWay, boolean isIn) {
        mPointList = pointList;
        mHighwayLevel = level;
        mAngle = angle;
        this.isOneWay = isOneWay;
        this.isIn = isIn;
    }
}
