/*
 * Plane-geometry helpers on points stored as two-element float arrays, with x at index 0 and y at
 * index 1. They step a set distance along a direction, measure distances, test exact equality,
 * intersect two lines given by point pairs, and compute a perpendicular offset. Every method is
 * static and keeps no state, so calls can come in any order.
 */
package com.zentafen.widget.intersection.utils;

public class AlgorithmUtil {

	/**
	 * @param spt
	 *            起始点
	 * @param ept
	 *            终点
	 * @param distance
	 *            距离
	 * @return 取得距离起始点为distance的点
	 */
	public static float[] getNextPointByDist(float[] spt, float[] ept, int distance) {
		double c; // 直线角度
		// atan2 gives the direction from spt to ept in radians, and spt is moved distance along
		// it. Example: spt (0,0), ept (3,4), distance 5 gives cos 0.6 and sin 0.8, so the result
		// is (3,4). When spt equals ept, atan2(0,0) is 0 and the point moves along +x. A negative
		// distance moves away from ept.
		c = Math.atan2(ept[1] - spt[1], ept[0] - spt[0]);
		float x_ = (float) (distance * Math.cos(c));
		float y_ = (float) (distance * Math.sin(c));

		float[] gPt = new float[2];
		gPt[0] = spt[0] + x_;
		gPt[1] = spt[1] + y_;
		return gPt;
	}

	/**
	 * 计算两点距离
	 * 
	 */
	public static double getDistance(float[] sPt, float[] ePt) {
		float x1 = sPt[0];
		float x2 = ePt[0];
		float y1 = sPt[1];
		float y2 = ePt[1];

		// Euclidean distance; the squared differences are summed in float before the square root,
		// e.g. (0,0) to (3,4) gives 5.
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static double getDistance(float startX, float startY, float endX, float endY) {
		float X = startX - endX;
		float Y = startY - endY;
		return Math.sqrt(X * X + Y * Y);
	}

	public static boolean isPointsEqual(float[] sPt, float[] ePt) {
		// The floats widen to double; Double.compare, unlike ==, treats NaN as equal to NaN and
		// 0.0 as different from -0.0.
		if (Double.compare(sPt[0], ePt[0]) == 0 && Double.compare(sPt[1], ePt[1]) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 计算直线AB和CD相交点
	 * 
	 * @param pointA
	 *            起点A
	 * @param pointB
	 *            终点B
	 * @param pointC
	 *            起点C
	 * @param pointD
	 *            终点D
	 * @return 交点坐标，两直线斜率相同时返回null
	 */
	public static float[] getIntersectPointSimple(float[] pointA, float[] pointB, float[] pointC, float[] pointD) {
		double x = 0, y = 0;

		// Compares the two slopes as float quotients; equal slopes mean parallel or coincident
		// lines, which have no single crossing point, so null is returned.
		if ((pointB[1] - pointA[1]) / (pointB[0] - pointA[0]) == (pointD[1] - pointC[1]) / (pointD[0] - pointC[0])) {
			return null;
		}

		// Determinant form of the crossing of the infinite lines AB and CD. Example: A(0,0),
		// B(2,2), C(0,2), D(2,0) gives numerator 8 and denominator 8, so x is 1; the y formula
		// likewise gives 8/8, so the result is (1,1).
		x = ((pointA[0] - pointB[0]) * (pointC[0] * pointD[1] - pointD[0] * pointC[1]) - (pointC[0] - pointD[0])
				* (pointA[0] * pointB[1] - pointB[0] * pointA[1]))
				/ ((pointC[0] - pointD[0]) * (pointA[1] - pointB[1]) - (pointA[0] - pointB[0])
						* (pointC[1] - pointD[1]));

		y = ((pointA[1] - pointB[1]) * (pointC[0] * pointD[1] - pointD[0] * pointC[1]) - (pointA[0] * pointB[1] - pointB[0]
				* pointA[1])
				* (pointC[1] - pointD[1]))
				/ ((pointA[1] - pointB[1]) * (pointC[0] - pointD[0]) - (pointA[0] - pointB[0]) * (pointC[1] - pointD[1]));

		// Computed in double, then narrowed to float for the result.
		return new float[] { (float) x, (float) y };
	}

	// 已知两条直线的四个点坐标，求两条直线的交点坐标

	/**
	 * @param m1StartPoint
	 *            直线一的起点坐标
	 * @param m1EndPoint
	 *            直线一的终点坐标
	 * @param m2StartPoint
	 *            直线二的起点坐标
	 * @param m2EndPoint
	 *            直线二的终点坐标
	 * @return
	 */
	private static float[] GetIntersection(float[] m1StartPoint, float[] m1EndPoint, float[] m2StartPoint,
			float[] m2EndPoint) {
		float x = 0;// 交点x坐标
		float y = 0;// 交点y坐标
		float[] resultPcoord1 = { 0, 0 };
		// The first check rejects both segments having zero length at once; the next two reject
		// either one alone, since a single point does not define a line.
		if (Math.abs(m1EndPoint[1] - m1StartPoint[1]) + Math.abs(m1EndPoint[0] - m1StartPoint[0])
				+ Math.abs(m2EndPoint[1] - m2StartPoint[1]) + Math.abs(m2EndPoint[0] - m2StartPoint[0]) == 0) {
			// 无交点
			return null;
		}
		if ((Math.abs(m1EndPoint[1] - m1StartPoint[1]) + Math.abs(m1EndPoint[0] - m1StartPoint[0])) == 0 // 直线1为一个点
		) {
			// 无交点或有无数个交点
			return null;
		}
		if ((Math.abs(m2EndPoint[1] - m2StartPoint[1]) + Math.abs(m2EndPoint[0] - m2StartPoint[0])) == 0 // 直线2为一个点
		) {
			return null;
		}

		float m1x1 = m1StartPoint[0];
		float m1y1 = m1StartPoint[1];
		float m1x2 = m1EndPoint[0];
		float m1y2 = m1EndPoint[1];
		float m2x1 = m2StartPoint[0];
		float m2y1 = m2StartPoint[1];
		float m2x2 = m2EndPoint[0];
		float m2y2 = m2EndPoint[1];

		// This cross-product term is the x denominator below, and its negation is the y
		// denominator, so a zero here would divide by zero in both.
		if ((m1y2 - m1y1) * (m2x1 - m2x2) - (m1x2 - m1x1) * (m2y1 - m2y2) == 0) {
			// 线段1和线段2平行
			return null;
		}

		// Example: line one (0,0)-(2,2), line two (0,2)-(2,0) gives -8/-8, so x is 1; the y
		// formula gives 8/8, so y is 1.
		x = ((m1x2 - m1x1) * (m2x1 - m2x2) * (m2y1 - m1y1) - (m1x2 - m1x1) * m2x1 * (m2y1 - m2y2) + (m1y2 - m1y1)
				* m1x1 * (m2x1 - m2x2))
				/ ((m1y2 - m1y1) * (m2x1 - m2x2) - (m1x2 - m1x1) * (m2y1 - m2y2));

		resultPcoord1[0] = x;

		y = ((m1y2 - m1y1) * (m2y1 - m2y2) * (m2x1 - m1x1) - (m1y2 - m1y1) * m2y1 * (m2x1 - m2x2) + (m1x2 - m1x1)
				* m1y1 * (m2y1 - m2y2))
				/ ((m1x2 - m1x1) * (m2y1 - m2y2) - (m1y2 - m1y1) * (m2x1 - m2x2));

		resultPcoord1[1] = y;

		// 交点是否落在两线段范围内，结果未使用
		if ((x - m1x1) * (x - m1x2) <= 0 && (x - m2x1) * (x - m2x2) <= 0
				&& (y - m1StartPoint[1]) * (y - m1EndPoint[1]) <= 0) {
		}

		// The point is where the infinite lines cross and may lie outside either segment.
		return resultPcoord1;
	}

	/**
	 * 计算与直线正交的坐标偏移值
	 * 
	 * @param x0
	 *            直线起点x坐标
	 * @param y0
	 *            直线起点y坐标
	 * @param x1
	 *            直线终点x坐标
	 * @param y1
	 *            直线终点y坐标
	 * @param distance
	 *            相对于给定直线的偏移量
	 * @return
	 */
	public static float[] calcOffsetXY(float x0, float y0, float x1, float y1, int distance) {
		float[] d = new float[2];
		// Returns the direction vector turned a quarter turn and scaled by distance, (-sin, cos)
		// times distance. Example: (0,0) to (1,0) with distance 10 gives (0,10); a negative
		// distance gives the opposite side.
		double angle = Math.atan2(y1 - y0, x1 - x0);
		double angleaa = Math.toDegrees(angle);
		d[0] = -distance * (float)Math.sin(angle);
		d[1] = distance * (float)Math.cos(angle);
		return d;
	}
}
