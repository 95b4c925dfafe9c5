/*
 * Converts the road geometry of a turn into canvas-space polylines for drawing a junction view.
 * mappingData first takes a rotation from the tail of the ingoing road and a zoom factor from all
 * road endpoints. It maps every candidate's points through processPointOffset and clips them to
 * the canvas with a margin in processData. Nearly parallel exits are then pushed apart, branches
 * are joined to the ingoing path, and an arrow is built along the chosen exit. All of this goes
 * into a Result. Each step reads the rotation, scale and canvas fields stored by the steps before
 * it, so the call order inside mappingData matters.
 */
package com.zentafen.widget.intersection;

import com.zentafen.widget.intersection.data.TurnCandidate;
import com.zentafen.widget.intersection.renderer.Styles;
import com.zentafen.widget.intersection.utils.AlgorithmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//
// 数据转换
//
public class DataMapping {
    /**
     * Coordinate differences are multiplied by this before rotation and scaling, so a difference
     * of 0.001 becomes 100 units.
     */
    private static final int MUL = 100000; // 坐标放大倍数
    /**
     * Margin of 200dp, converted to pixels, that lets points lie outside the canvas before they
     * are clipped.
     */
    private final static int SCREEN_EDGE = Styles.INSTANCE.dip2px(200f);

    private float canvasX; // View左右两边空出的距离
    private float canvasY; // View上下两边空出的距离
    /**
     * Width and height set the clipping rectangle used with SCREEN_EDGE; they do not include the
     * left and top offset.
     */
    private float canvasW;
    private float canvasH;

    /**
     * Upper limit on how far the arrow runs along the outgoing path; reset replaces the 200
     * default with 10% of the width.
     */
    private float mMaxArrowDist = 200f; // 箭头线段最长长度
    private float mScale = 1f;
    /**
     * When true, processPointOffset negates y after rotation.
     */
    private boolean mNeedToRotate = true; // Need to rotation
    private double mRotateDegree = 0;

    /**
     * Replaced by a new object on every mappingData call, so earlier Results are not changed by
     * later calls.
     */
    private Result mResult;

    /**
     * Leaves the canvas fields at zero and the arrow limit at 200 until reset is called.
     */
    public DataMapping() {

    }

    public DataMapping(float left, float top, float width, float height) {
        reset(left, top, width, height);
    }

    /**
     * Stores the canvas rectangle and restores the scale and rotation defaults that the next
     * mappingData call starts from.
     */
    public void reset(float left, float top, float width, float height) {
        this.canvasX = left;
        this.canvasY = top;
        this.canvasW = width;
        this.canvasH = height;
        mMaxArrowDist = width * 0.1f;
        mScale = 1f;
        mNeedToRotate = true;
        mRotateDegree = 0;
    }

    /**
     * The ingoing candidate's last point is taken as the junction and must hold at least two
     * points for calcRotate. The outgoing index selects the highlighted branch, and
     * outgoingLastJunctionIndex indexes the clipped outgoing path.
     */
    public Result mappingData(TurnCandidate[] canList, int ingoingCanIndex, int outgoingCanIndex, int outgoingLastJunctionIndex) {
        // All candidate points are later expressed relative to this point, so after mapping the
        // junction lands at (canvasX, canvasY).
        final double[] junctionPoint = canList[ingoingCanIndex].mPointList[canList[ingoingCanIndex].mPointList.length - 1];
        mResult = new Result();

        // 旋转
        mRotateDegree = calcRotate(canList[ingoingCanIndex].mPointList);
        // 缩放
        mScale = calcScale(canList, junctionPoint, mRotateDegree);
        // calcScale maps the endpoints with the mScale held before this call, which is 1 straight
        // after reset; the threshold is added afterwards.
        mScale += Styles.INSTANCE.SCALE_THRESHOLD;

        // One slot fewer than candidates, because checkAngle always returns true, so the ingoing
        // candidate is always skipped in the fill loop below.
        mResult.paths = new float[canList.length - 1][][];
        mResult.pathsBg = new float[canList.length - 1][][];
        mResult.angles = new double[canList.length - 1];

        // The ingoing path is walked backwards from the junction and clipped at its far end, so
        // the returned path ends at the junction.
        float[][] ingoingPath = processData(canList[ingoingCanIndex].mPointList, canvasX, canvasY, junctionPoint, true);
        float[][] outgoingPath = processData(canList[outgoingCanIndex].mPointList, canvasX, canvasY, junctionPoint, false);
        mResult.ingoingPath = ingoingPath;
        mResult.outgoingPath = outgoingPath;

        List<OffsetPath> offsetPathList = new ArrayList<>();
        boolean hasOffset = false;
        for (int i = 0; i < canList.length; i++) {
            if (canList[i].isIn) {
                continue;
            }

            // Outgoing-side roads count as crowded when they point within 30 degrees of straight
            // ahead, or when they lie within 10 degrees of the chosen exit.
            if (Math.abs(canList[i].mAngle) < 30 ||
                    (i != outgoingCanIndex && (Math.abs(canList[i].mAngle - canList[outgoingCanIndex].mAngle) < 10))) {

                // 条件1：与入路同等级的道路，其夹角向0方向收缩2度
                double angle = canList[i].mAngle;
                // Same-level roads are nudged toward zero by 2 degrees: 25 becomes 23, -7 becomes
                // -5, and 1.5 stays 1.5. Only this adjusted angle is used for sorting.
                if (canList[i].mHighwayLevel == canList[ingoingCanIndex].mHighwayLevel) {
                    if (angle >= 2) {
                        angle = angle - 2;
                    }
                    if (angle <= -2) {
                        angle = angle + 2;
                    }
                }

                offsetPathList.add(new OffsetPath(i, angle));
                // Set whenever any road qualifies, even if the list size is outside 2 to 3. In
                // that case no road is offset, but the flag still forces every branch to be joined
                // to the ingoing path below.
                hasOffset = true;
            }
        }

        // 条件2：优化两个参考点重叠的情况，计算按角度将其排序并分别作偏移处理
        if (offsetPathList.size() == 2 || offsetPathList.size() == 3) {
            //  排序（升序）
            if (hasOffset) {
                // Bubble sort by adjusted angle, ascending; with at most three entries this is
                // cheap.
                for (int i = 0; i < offsetPathList.size() - 1; i++) {
                    for (int j = 0; j < offsetPathList.size() - 1 - i; j++) {
                        if (offsetPathList.get(j).angle > offsetPathList.get(j + 1).angle) {
                            Collections.swap(offsetPathList, j, j + 1);
                        }
                    }
                }

                // 寻找最接近垂直线的点
                int verIndex = 0;
                // Picks the entry with the smallest absolute angle; on a tie the earlier entry in
                // sorted order wins because the test is strict.
                double diff = 360d;
                for (int i = 0; i < offsetPathList.size(); i++) {
                    final double tmp = Math.abs(offsetPathList.get(i).angle);
                    if (tmp < diff) {
                        diff = tmp;
                        verIndex = i;
                    }
                }

                // 偏移
                int offsetIndex = 1;
                // Entries left of the straightest one get -1, -2 and so on outward, and entries
                // right of it get +1, +2. For sorted angles -20, 5, 15 the directions are -1, 0,
                // +1.
                for (int i = verIndex - 1; i >= 0; i--) {
                    offsetPathList.get(i).offsetDir = -offsetIndex;
                    offsetIndex++;
                }
                offsetIndex = 1;
                for (int i = verIndex + 1; i < offsetPathList.size(); i++) {
                    offsetPathList.get(i).offsetDir = offsetIndex;
                    offsetIndex++;
                }
            }

        }

        int pathIndex = 0;
        int selectedIndex = 0;
        for (int i = 0; i < canList.length; i++) {
            // This branch is empty and checkAngle ignores its argument, so the ingoing candidate
            // is never added to paths.
            if (i == ingoingCanIndex && checkAngle(canList[outgoingCanIndex].mAngle)) {

            } else {
                float[][] tmp;
                if (i == outgoingCanIndex) {
                    // The very array stored in mResult.outgoingPath, so an offset below shifts the
                    // outgoing path and the arrow built from it.
                    tmp = outgoingPath;
                    selectedIndex = pathIndex;
                } else {
                    tmp = processData(canList[i].mPointList, canvasX, canvasY, junctionPoint, canList[i].isIn);
                }

                // 条件2：坐标偏移
                int offsetDir = 0;
                if (hasOffset) {
                    for (OffsetPath offsetPath : offsetPathList) {
                        if (i == offsetPath.canIndex) {
                            offsetDir = offsetPath.offsetDir;
                            break;
                        }
                    }
                    // In both branches the extra y term lowers y by the size's magnitude. With
                    // ROAD_PATH_OFFSET r, direction -2 adds -2r and direction +2 subtracts 2r;
                    // only calcOffsetXY's part depends on the sign.
                    if (offsetDir < 0) {
                        int size = Styles.INSTANCE.ROAD_PATH_OFFSET * offsetDir;
                        float[] offset = AlgorithmUtil.calcOffsetXY(tmp[0][0], tmp[0][1],
                                tmp[tmp.length - 1][0], tmp[tmp.length - 1][1], size);
                        offset[1] += size;
                        offsetPath(tmp, offset);
                        mResult.hasOffseted = true;
                    } else if (offsetDir > 0) {
                        int size = Styles.INSTANCE.ROAD_PATH_OFFSET * offsetDir;
                        float[] offset = AlgorithmUtil.calcOffsetXY(tmp[0][0], tmp[0][1],
                                tmp[tmp.length - 1][0], tmp[tmp.length - 1][1], size);
                        offset[1] -= size;
                        offsetPath(tmp, offset);
                        mResult.hasOffseted = true;
                    }
                }


                // 条件3：需要时将入路与分支路径拼接
                if (i != outgoingCanIndex && (canList[i].isIn || !(Math.abs(canList[i].mAngle) < 90)) && !hasOffset) {
                    // Stands alone only when no offset happened anywhere, the road is not the
                    // exit, and it is either an ingoing road or turns 90 degrees or more.
                    mResult.paths[pathIndex] = tmp;
                } else {
                    // The joined path holds the ingoing points followed by the branch; arraycopy
                    // shares the point arrays rather than copying coordinates.
                    mResult.paths[pathIndex] = new float[ingoingPath.length + tmp.length][2];
                    System.arraycopy(ingoingPath, 0, mResult.paths[pathIndex], 0, ingoingPath.length);
                    System.arraycopy(tmp, 0, mResult.paths[pathIndex], ingoingPath.length, tmp.length);
                    // pathsBg gets the branch alone only here, so entries for standalone paths
                    // stay null.
                    mResult.pathsBg[pathIndex] = tmp;
                }
                mResult.angles[pathIndex] = canList[i].mAngle;
                pathIndex++;
            }
        }

        // 箭头线数据
        mResult.arrowPath = generateArrowPath(ingoingPath, outgoingPath);
        // selectedIndex is the exit's position in paths, which differs from its candidate index
        // once the ingoing road has been skipped.
        mResult.arrowAngle = mResult.angles[selectedIndex];

        // 抬头所选路索引
        mResult.outgoingIndex = selectedIndex;

        // 接驳处坐标
        mResult.junctionPoint = ingoingPath[ingoingPath.length - 1];

        // An index past the clipped outgoing path, for example after clipping shortened it, falls
        // back to the junction point.
        if (outgoingLastJunctionIndex >= outgoingPath.length) {
            mResult.outLastJunctionPoint = mResult.junctionPoint;
        } else {
            mResult.outLastJunctionPoint = outgoingPath[outgoingLastJunctionIndex];
        }

        return mResult;
    }

    /**
     * 是否显示曲线
     *
     * @param can
     * @return
     */
    public static boolean ifShowCurve(TurnCandidate can) {
        // Roads with more than five points curve unless their angle is between 80 and 130 degrees;
        // four or five points need an angle under 50; three or fewer never curve.
        boolean isShowCurve = false;
        if (can.mPointList.length > 5) {
            isShowCurve = ((Math.abs(can.mAngle) < 80) || (Math.abs(can.mAngle) > 130)) ? true : false;
        } else if (can.mPointList.length > 3) {
            isShowCurve = (Math.abs(can.mAngle) < 50) ? true : false;
        }
        return isShowCurve;
    }

    /**
     * 坐标偏移
     *
     * @param path
     * @param offset
     */
    private void offsetPath(float[][] path, float[] offset) {
        // Changes the point arrays in place, so every array that shares them sees the shift.
        for (float[] point : path) {
            point[0] += offset[0];
            point[1] += offset[1];
        }
    }

    /**
     * Copies the ingoing path and then follows the outgoing path from its second point until
     * mMaxArrowDist is used up. If the outgoing path is shorter than the limit, all of it after
     * the first point is appended.
     */
    private float[][] generateArrowPath(float[][] ingoingPath, float[][] outgoingPath) {
        List<float[]> tmp = new ArrayList<>();

        int alreadyPastLength = 0;
        for (int i = 0; i < outgoingPath.length - 1; i++) {
            float[] point1 = outgoingPath[i];
            float[] point2 = outgoingPath[i + 1];
            double distance = alreadyPastLength + calcDistance(point1, point2);
            if (distance > mMaxArrowDist) {
                double diffLen = mMaxArrowDist - alreadyPastLength;
                double angle = Math.atan2(point2[1] - point1[1], point2[0] - point1[0]);
                float x = (float) (Math.cos(angle) * diffLen);
                float y = (float) (Math.sin(angle) * diffLen);
                // Example: with a limit of 100 and segments 60 and 80 long, the first end is kept
                // (60 used) and the new point lies 40 along the second segment.
                float[] newPoint = new float[]{point1[0] + x, point1[1] + y};
                tmp.add(newPoint);
                break;
            } else {
                tmp.add(outgoingPath[i + 1]);
                // Truncated to int, so fractional lengths are lost on each step and the cut can
                // land slightly past the limit.
                alreadyPastLength = (int) distance;
            }
        }

        // Holds references to the shared ingoing and outgoing points, not copies.
        float[][] arrowPath = new float[ingoingPath.length + tmp.size()][];
        System.arraycopy(ingoingPath, 0, arrowPath, 0, ingoingPath.length);
        for (int i = 0; i < tmp.size(); i++) {
            arrowPath[ingoingPath.length + i] = tmp.get(i);
        }

        return arrowPath;
    }

    /**
     * 截取指定距离留下的线点
     *
     * @param paths
     * @param distance
     * @return
     */
    public float[][] genPathByDistance(float[][] paths, int distance) {
        // Returns the first point plus a point every distance units of arc length, at most one per
        // segment. Example with distance 50 and segments 30 and 40: nothing after the first, then
        // a point 20 into the second segment, leaving 20 carried forward.
        List<float[]> tmp = new ArrayList<>();

        tmp.add(paths[0]);

        // 截取线段
        int alreadyPastLength = 0;
        for (int i = 0; i < paths.length - 1; i++) {
            float[] point1 = paths[i];
            float[] point2 = paths[i + 1];
            double diffLen = calcDistance(point1, point2);
            double length = alreadyPastLength + diffLen;
            if (length > distance) {
                double remainLen = distance - alreadyPastLength;
                double angle = Math.atan2(point2[1] - point1[1], point2[0] - point1[0]);
                float x = (float) (Math.cos(angle) * remainLen);
                float y = (float) (Math.sin(angle) * remainLen);
                float[] newPoint = new float[]{point1[0] + x, point1[1] + y};
                tmp.add(newPoint);
                // Subtracting distance here makes the carried length start from the point just
                // emitted once the segment length is added below.
                alreadyPastLength -= distance;
            } else if (length == distance) {
                tmp.add(paths[i + 1]);
                alreadyPastLength -= distance;
            }
            alreadyPastLength = (int) (alreadyPastLength + diffLen);
        }

        return tmp.toArray(new float[tmp.size()][]);
    }

    private double calcDistance(float[] point1, float[] point2) {
        float x = point1[0];
        float y = point1[1];

        float x1 = point2[0];
        float y1 = point2[1];

        return Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));
    }

    /**
     * 计算旋转角度
     *
     * @param points
     * @return
     */
    private double calcRotate(double[][] points) {
        // Needs at least two points; with more than three it looks back three points to smooth the
        // last direction.
        double[] point1 = points[points.length > 3 ? (points.length - 3) : (points.length - 2)];
        double[] point2 = points[points.length - 1];

        // Arguments are (dx, dy), so the angle is measured from the +y axis toward +x: a heading
        // of +x gives 90 degrees.
        double atan2 = Math.atan2(point2[0] - point1[0], point2[1] - point1[1]);
        // A zero result, straight along +y or zero length, is retried using the very first point.
        if (Double.compare(atan2, 0d) == 0) {
            point1 = points[0];
            atan2 = Math.atan2(point2[0] - point1[0], point2[1] - point1[1]);
        }
        return Math.toDegrees(atan2);
    }

    /**
     * Check whether the two points are equal
     *
     * @param point1
     * @param point2
     * @return
     */
    private boolean isPointsEqual(float[] point1, float[] point2) {
        // Exact equality after float-to-double widening; no tolerance.
        return Double.compare(point1[0], point2[0]) == 0 && Double.compare(point1[1], point2[1]) == 0;
    }

    /**
     * 计算最佳缩放比例
     *
     * @param canList
     * @param junctionPoint
     * @param rotateDegree
     * @return
     */
    private float calcScale(TurnCandidate[] canList, double[] junctionPoint, double rotateDegree) {
        // Scans every road's two mapped endpoints and keeps the smallest non-zero dominant
        // coordinate seen on each axis. The scale is then chosen so that the nearest such endpoint
        // is pushed out to about the canvas offset. Endpoints are relative to the junction and
        // exclude the canvas offset.
        float x = 0;
        float y = 0;
        float minX = 99999;
        float minY = 99999;
        float[] lastPoint = null;
        for (int i = 0; i < canList.length; i++) {
            float[] tmpOffset1 = processPointOffset(canList[i].mPointList[0], junctionPoint, rotateDegree);
            float[] tmpOffset2 = processPointOffset(canList[i].mPointList[canList[i].mPointList.length - 1], junctionPoint, rotateDegree);
            if (lastPoint != null) {
                // Compares against the last endpoint that set a minimum: a road whose endpoints
                // both equal it is skipped, and a matching end is replaced by the other end.
                if (isPointsEqual(lastPoint, tmpOffset1)) {
                    if (isPointsEqual(lastPoint, tmpOffset2)) {
                        continue;
                    } else {
                        tmpOffset1 = tmpOffset2;
                    }
                } else if (isPointsEqual(lastPoint, tmpOffset2)) {
                    tmpOffset2 = tmpOffset1;
                }
            }

            // 取主分量绝对值较大的端点
            float main1 = Math.abs(tmpOffset1[0]) > Math.abs(tmpOffset1[1]) ? tmpOffset1[0] : tmpOffset1[1];
            float main2 = Math.abs(tmpOffset2[0]) > Math.abs(tmpOffset2[1]) ? tmpOffset2[0] : tmpOffset2[1];
            // Keeps the endpoint whose larger coordinate has the bigger magnitude, taking the
            // second endpoint on a tie.
            if (!(Math.abs(main1) > Math.abs(main2))) {
                tmpOffset1 = tmpOffset2;
            }

            if (Math.abs(tmpOffset1[0]) > Math.abs(tmpOffset1[1])) {
                if (Math.abs(tmpOffset1[0]) > 0 && Math.abs(tmpOffset1[0]) < minX) {
                    minX = Math.abs(tmpOffset1[0]);
                    x = minX;
                    lastPoint = tmpOffset1;
                }
            } else {
                if (Math.abs(tmpOffset1[1]) > 0 && Math.abs(tmpOffset1[1]) < minY) {
                    minY = Math.abs(tmpOffset1[1]);
                    y = minY;
                    lastPoint = tmpOffset1;
                }
            }
        }

        // Calculating the best scale ratio
        float scaleX = 0;
        float scaleY = 0;
        if (Float.compare(x, 0) != 0) {
            // Example: canvasX 300 and x 50 give |250/50| = 5; with y at 0, scaleY stays 0 and the
            // result is 6.
            scaleX = Math.abs((canvasX - x) / x);
        }

        if (Float.compare(y, 0) != 0) {
            scaleY = Math.abs((canvasY - y) / y);
        }

        return (scaleX > scaleY ? scaleX : scaleY) + 1;
    }

    /**
     * Returns the last point unless it equals the junction exactly, in which case the first point
     * is returned.
     */
    private double[] getLastValidMCPoint(double[][] points, double[] junctionPoint) {
        double[] lastPoint = points[points.length - 1];

        if (Double.compare(lastPoint[0], junctionPoint[0]) == 0 &&
                Double.compare(lastPoint[1], junctionPoint[1]) == 0) {
            lastPoint = points[0];
        }

        return lastPoint;
    }

    /**
     * Maps points into canvas space and stops at the first point beyond the margin rectangle. When
     * earlier points exist, that point is replaced by its crossing with the boundary. With
     * isReverse the walk starts at the array's end and prepends, so the output keeps the input
     * order.
     */
    private float[][] processData(double[][] points,
                                  float offsetX,
                                  float offsetY,
                                  double[] junctionPoint,
                                  boolean isReverse) {
        List<float[]> tmp = new ArrayList<>();

        int outOfCanvasCount = 0;

        // 入路数据为逆序
        if (isReverse) {
            for (int i = points.length - 1; i >= 0; i--) {
                float[] point = processPointOffset(points[i], junctionPoint, mRotateDegree);
                // 把坐标原点挪到画布偏移位置
                point[0] += offsetX;
                point[1] += offsetY;

                // 出界
                if (isPointOutOfCanvas(point[0], point[1])) {
                    // The crossing is taken on the segment from the neighbour already kept, and
                    // the loop ends there.
                    if (tmp.size() > 0) {
                        float[] edgePoint = getEdgePoint(tmp.get(0), point);
                        tmp.add(0, edgePoint);
                        break;
                    }
                    outOfCanvasCount++;
                }
                tmp.add(0, point);

                // Reached only when the very first point examined is outside, so the path holds
                // that single unclipped point.
                if (outOfCanvasCount > 0) {
                    break;
                }
            }
        } else {
            for (int i = 0; i < points.length; i++) {
                float[] point = processPointOffset(points[i], junctionPoint, mRotateDegree);
                // 把坐标原点挪到画布偏移位置
                point[0] += offsetX;
                point[1] += offsetY;

                // 出界
                if (isPointOutOfCanvas(point[0], point[1])) {
                    if (tmp.size() > 0) {
                        float[] edgePoint = getEdgePoint(tmp.get(tmp.size() - 1), point);
                        tmp.add(edgePoint);
                        break;
                    }
                    outOfCanvasCount++;
                }
                tmp.add(point);
                if (outOfCanvasCount > 0) {
                    break;
                }
            }
        }


        float[][] path = new float[tmp.size()][2];
        for (int i = 0; i < tmp.size(); i++) {
            path[i] = tmp.get(i);
        }
        return path;
    }

    /**
     * The allowed area runs from -SCREEN_EDGE to width or height plus SCREEN_EDGE on each axis.
     */
    private boolean isPointOutOfCanvas(float point1X, float point1Y) {
        return point1X < -SCREEN_EDGE || point1X > canvasW + SCREEN_EDGE || point1Y < -SCREEN_EDGE || point1Y > canvasH + SCREEN_EDGE;
    }

    /**
     * Picks the boundary side by testing left, right, top and bottom in that order, so a point
     * past a corner is clipped against the side checked first. A point inside is returned
     * unchanged.
     */
    private float[] getEdgePoint(float[] point1, float[] point2) {
        float[] point3 = new float[2];
        float[] point4 = new float[2];

        if (point2[0] < -SCREEN_EDGE) {
            // Out of left
            point3[0] = -SCREEN_EDGE;
            point3[1] = -SCREEN_EDGE;
            point4[0] = -SCREEN_EDGE;
            point4[1] = canvasH + SCREEN_EDGE;
        } else if (point2[0] > canvasW + SCREEN_EDGE) {
            // Out of right
            point3[0] = canvasW + SCREEN_EDGE;
            point3[1] = -SCREEN_EDGE;
            point4[0] = canvasW + SCREEN_EDGE;
            point4[1] = canvasH + SCREEN_EDGE;
        } else if (point2[1] < -SCREEN_EDGE) {
            // Out of top
            point3[0] = -SCREEN_EDGE;
            point3[1] = -SCREEN_EDGE;
            point4[0] = canvasW + SCREEN_EDGE;
            point4[1] = -SCREEN_EDGE;
        } else if (point2[1] > canvasH + SCREEN_EDGE) {
            // Out of bottom
            point3[0] = -SCREEN_EDGE;
            point3[1] = canvasH + SCREEN_EDGE;
            point4[0] = canvasW + SCREEN_EDGE;
            point4[1] = canvasH + SCREEN_EDGE;
        } else {
            return point2;
        }

        return AlgorithmUtil.getIntersectPointSimple(point1, point2, point3, point4);
    }

    /**
     * Coordinate mapping and scaling
     *
     * @param point
     * @return
     */
    private float[] processPointOffset(double[] point, double[] junctionPoint, double rotateDegree) {
        // Result is relative to the junction: the junction itself maps to (0, 0) before
        // processData adds the canvas offset.
        float x = (float) (point[0] - junctionPoint[0]);
        float y = (float) (point[1] - junctionPoint[1]);

        // 根据 Percentage 放大
        x *= MUL;
        y *= MUL;

        if (Double.compare(rotateDegree, 0d) != 0) {
            // Rotating by 90 minus r makes the ingoing heading point along +y: for r = 90, the
            // direction (1, 0) becomes (0, 1). The y negation then makes it point up on screen.
            double rotate = Math.toRadians(90 - rotateDegree);
            // Rounding to six decimals turns values such as cos(90°), about 6e-17, into exactly 0.
            double cosRad = getRound(Math.cos(rotate));
            double sinRad = getRound(Math.sin(rotate));

            float tmpX = (float) (x * sinRad - y * cosRad);
            float tmpY = (float) (x * cosRad + y * sinRad);
            x = tmpX;
            y = tmpY;
        }

        // 自动旋转
        float tempY = mNeedToRotate ? -y : y;
        // 缩放
        x *= mScale;
        tempY *= mScale;

        // The scale multiplies both coordinates after rotation and the y flip.
        return new float[]{x, tempY};
    }

    /**
     * Rounds to six decimals, so 0.70710678 becomes 0.707107.
     */
    private double getRound(double value) {
        double p = 1000000;
        return Math.round(value * p) / p;
    }

    /**
     * Ignores the angle and returns true.
     */
    private boolean checkAngle(double angle) {
        return true;
    }

    /**
     * Plain holder written directly by the enclosing DataMapping; arrays are returned without
     * copying and share point arrays with each other.
     */
    public class Result {
        /**
         * One entry per non-ingoing road, in candidate order.
         */
        private float[][][] paths;
        /**
         * Entries exist only for joined paths; other slots stay null.
         */
        private float[][][] pathsBg;
        private double[] angles;
        private float[][] arrowPath;
        private double arrowAngle;
        private int outgoingIndex;
        /**
         * Last point of the clipped ingoing path, normally (canvasX, canvasY).
         */
        private float[] junctionPoint;
        private float[] outLastJunctionPoint;

        private float[][] ingoingPath;
        private float[][] outgoingPath;
        private boolean hasOffseted;

        /**
         * 返回paths
         */
        public float[][][] getPaths() {
            return paths;
        }

        /**
         * 填充背景路线paths
         *
         * @return
         */
        public float[][][] getPathsBg() {
            return pathsBg;
        }

        /**
         * 返回angles
         */
        public double[] getAngles() {
            return angles;
        }

        /**
         * 返回箭头paths
         */
        public float[][] getArrow() {
            return arrowPath;
        }

        /**
         * 返回箭头旋转角度
         */
        public double getArrowAngle() {
            return arrowAngle;
        }

        /**
         * 抬头所选路索引
         *
         * @return
         */
        public int getOutgoingIndex() {
            return outgoingIndex;
        }

        /**
         * 接驳处坐标
         *
         * @return
         */
        public float[] getJunctionPoint() {
            return junctionPoint;
        }

        /**
         * 出路接驳点的后一个坐标
         *
         * @return
         */
        public float[] getOutLastJunctionPoint() {
            return outLastJunctionPoint;
        }

        /**
         * 入路coordinates
         *
         * @return
         */
        public float[][] getIngoingPath() {
            return ingoingPath;
        }

        /**
         * 出路coordinates
         *
         * @return
         */
        public float[][] getOutgoingPath() {
            return outgoingPath;
        }

        /**
         * 出路与入路间距优化
         *
         * @return
         */
        public boolean hasOffseted() {
            return hasOffseted;
        }
    }

    /**
     * 条件2：点偏移记录
     * <p>
     * 角度相近的出路按角度排序后分别作正负方向的偏移处理。
     */
    class OffsetPath {
        /**
         * Index into the candidate array, used to match entries back during the path loop.
         */
        int canIndex;
        double angle; // 出路与入路夹角
        /**
         * Zero means no shift; the sign picks the side and the magnitude multiplies
         * ROAD_PATH_OFFSET.
         */
        int offsetDir = 0; // 偏移方向及级数

        public OffsetPath(int canIndex, double angle) {
            this.canIndex = canIndex;
            this.angle = angle;
        }
    }
}
