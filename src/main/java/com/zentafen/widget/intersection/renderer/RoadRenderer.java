/*
 * Builds and draws a road picture for an intersection view from a polyline. The short constructor
 * simply strokes the given points as a wide road. The full constructor resamples the points at a
 * fixed spacing into a center line and records the junction position on it. While walking that
 * line it fills a side path offset from the center and a list of arrow and line signs. It then
 * splits the center line at the junction into center markings for the two-way parts and strokes
 * the road along the resampled line. draw paints the road, then the signs, then the markings.
 */
package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zentafen.widget.intersection.utils.AlgorithmUtil;

import java.util.ArrayList;

/**
 * RoadRenderer is load road model, which can generate road line from
 * off-set line;
 */
public class RoadRenderer implements IIntersectionRenderer {
    // 默认双车道宽度
    private final int ROAD_WIDTH = Styles.INSTANCE.ROAD_LANES_WIDTH * 2;
    /**
     * Compared with each input vertex to find the junction; only the full constructor sets it.
     */
    private float[] mJunctionPoint;
    /**
     * The in flag governs the part up to the junction and the out flag the part after it; both
     * default to one-way.
     */
    private boolean mInIsOneWay = true, mOutIsOneWay = true;
    /**
     * Alternates single-direction signs between an arrow and a line sign; it starts true, so the
     * first sign is an arrow, and it keeps its state across calls.
     */
    private boolean isSwitch = true;
    private boolean isCurve;
    private boolean isDriveRight = true;
    private boolean isShowTestPoints = false;

    private PathwayRenderer mRoad;
    /** [for road center] 用来标记中线数组中，交叉点的编号，为后续分割中线做准备 */
    private int mMeanLineJunctionPtIndex = 0;
    /** [for road lane line] 中线上所有的点 */
    private ArrayList<float[]> mMeanLine;
    /** [for path] 中线单方向（中线逆时针偏移行车宽度的1/2）上所有的点 */
    private ArrayList<float[]> mMeanLineForward = new ArrayList<>();
    /** [for road behavioral signal] 中线forward数组中，交叉点的编号 */
    private int mForwardJunctionIndex = 0;
    /** [for road lane line] */
    private ArrayList<PathwayRenderer> mLaneLines = new ArrayList<>();
    /**
     * Holds both ArrowSign and LineSign items; they are drawn over the road and under the center
     * markings.
     */
    private ArrayList<IIntersectionRenderer> mArrows = new ArrayList<>();


    /**
     * No resampling happens here, so mMeanLine stays null and no signs or center markings are
     * made.
     */
    public RoadRenderer(float[][] points, boolean isCurve) {
        this.isCurve = isCurve;
        mRoad = new PathwayRenderer.Builder()
                .setPoints(points)
                .setColor(Styles.ROAD_BG)
                .setLineWidth(ROAD_WIDTH)
                .setCurve(isCurve)
                .build();
    }

    public RoadRenderer(float[][] points, float[] junctionPoint,
                        boolean inIsOneWay, boolean outIsOneWay,
                        boolean isCurve, boolean isDriveRight) {
        this.mJunctionPoint = junctionPoint;
        this.mInIsOneWay = inIsOneWay;
        this.mOutIsOneWay = outIsOneWay;
        this.isCurve = isCurve;
        this.isDriveRight = isDriveRight;

        // The offset is a quarter of the road width, half a lane: at density 2, ROAD_LANES_WIDTH
        // is 28, ROAD_WIDTH is 56 and the offset is 14. genLaneLines must run after this call
        // because it reads mMeanLine and the junction index.
        genInterpolationPath(points, Styles.INSTANCE.ROAD_SEGMENT_LEN, mInIsOneWay, mOutIsOneWay, ROAD_WIDTH >> 2);
        genLaneLines(mInIsOneWay, mOutIsOneWay);

        // Copies the list into an array for the Builder; the rows are the same point arrays, not
        // copies.
        float[][] meanLine = new float[mMeanLine.size()][2];
        for (int i = 0; i < mMeanLine.size(); i++) {
            meanLine[i] = mMeanLine.get(i);
        }

        // 构造路
        mRoad = new PathwayRenderer.Builder()
                .setPoints(meanLine)
                .setColor(Styles.ROAD_BG)
                .setLineWidth(ROAD_WIDTH)
                .setCurve(isCurve)
                .build();
        // Keeps the raw-point debug markers off for the road.
        mRoad.showPoints(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The road is painted first so that the signs and the center markings stay visible on top.
        mRoad.draw(canvas);

        // 绘制标识
        for (IIntersectionRenderer r : mArrows) {
            r.draw(canvas);
        }

        for (PathwayRenderer rb : mLaneLines) {
            rb.draw(canvas);
        }
    }

    @Override
    public void drawOnTopLayer(Canvas canvas) {
        // Debug overlay: yellow marks the center line, green the side path, and red the junction
        // entry in the side path; it needs the lists filled by the full constructor.
        if (isShowTestPoints) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(200, 120, 50));
            paint.setStrokeWidth(5f);

            paint.setColor(Color.YELLOW);
            for (float[] xy : mMeanLine) {
                canvas.drawPoint(xy[0], xy[1], paint);
            }

            paint.setColor(Color.GREEN);
            for (float[] pxy : mMeanLineForward) {
                canvas.drawPoint(pxy[0], pxy[1], paint);
            }

            paint.setColor(Color.RED);
            canvas.drawPoint(mMeanLineForward.get(mForwardJunctionIndex)[0],
                    mMeanLineForward.get(mForwardJunctionIndex)[1],
                    paint);
        }
    }

    /**
     * 生成内侧的道路线
     */
    public void genLaneLines(boolean inIsOneWay, boolean outIsOneWay) {
        // With a 10-point center line and junction index 4, before takes indices 0 to 4 and after
        // takes 5 to 9, so the two markings do not share the junction point.
        float[][] junctionBefore = new float[mMeanLineJunctionPtIndex + 1][2];
        float[][] junctionAfter = new float[mMeanLine.size() - mMeanLineJunctionPtIndex - 1][2];

        final int centorLineJuncIdx = mMeanLineJunctionPtIndex;
        for (int i = 0; i < mMeanLine.size(); i++) {
            if (i <= centorLineJuncIdx) {  // 之前
                junctionBefore[i] = mMeanLine.get(i);
            } else if (i > centorLineJuncIdx) {  // 之后
                junctionAfter[i - (mMeanLineJunctionPtIndex) - 1] = mMeanLine.get(i);
            }
        }

        // 中线-双车道
        if (!inIsOneWay) {
            PathwayRenderer rb = new PathwayRenderer.Builder()
                    .setPoints(junctionBefore)
                    .setLineWidth(Styles.INSTANCE.ROAD_CENTER_LINE_WIDHT)
                    .setColor(Styles.ROAD_CENTER_LINE_COLOR)
                    .setCurve(isCurve)
                    .build();
            mLaneLines.add(rb);
        }
        // If the junction is the last point, after is empty and its renderer builds no path; each
        // call appends to mLaneLines.
        if (!outIsOneWay) {
            PathwayRenderer rb = new PathwayRenderer.Builder()
                    .setPoints(junctionAfter)
                    .setLineWidth(Styles.INSTANCE.ROAD_CENTER_LINE_WIDHT)
                    .setColor(Styles.ROAD_CENTER_LINE_COLOR)
                    .setCurve(isCurve)
                    .build();
            mLaneLines.add(rb);
        }
    }

    /**
     * 按间距插值生成中线，并生成路面方向标
     *
     * @param originalPath       原始点坐标
     * @param intpDist           原始两点之间的插入点间距
     * @param isInSingleDir      入道单向
     * @param isOutSingleDir     出道单项
     * @param doubleDirOffsetWdt 双向车道，中线需要的偏移量
     */
    public ArrayList<float[]> genInterpolationPath(float[][] originalPath, int intpDist, boolean isInSingleDir, boolean isOutSingleDir, int doubleDirOffsetWdt) {
        // mMeanLine is replaced here, but the side path, the arrows and isSwitch carry over, so a
        // second call adds to earlier results.
        mMeanLine = new ArrayList<float[]>();   // one direction
        mMeanLine.add(originalPath[0]);

        mMeanLineForward.add(originalPath[0]);

        // 用来标记
        int pointIndex = 0;

        for (int i = 0; i < originalPath.length - 1; i++) {
            float[] from = originalPath[i];
            float[] to = originalPath[i + 1];

            // pointIndex counts interpolated points, and mMeanLine holds the start plus those
            // points, so pointIndex is the index of the newest point. The junction therefore maps
            // to the resampled point just before that vertex; inner vertices are never added
            // themselves.
            if (AlgorithmUtil.isPointsEqual(from, mJunctionPoint)) {
                mMeanLineJunctionPtIndex = pointIndex;
            } else if ((i == originalPath.length - 2) && AlgorithmUtil.isPointsEqual(to, mJunctionPoint)) {
                // A junction at the final vertex is marked one past the points gathered so far,
                // before this last segment is resampled.
                mMeanLineJunctionPtIndex = pointIndex + 1;
            }

            // 计算待插点
            double dist = AlgorithmUtil.getDistance(from, to);
            // The loop runs ceil(dist/intpDist - 1) times, stepping along the segment direction:
            // with dist 50 and spacing 12 it adds points at 12, 24, 36 and 48; with dist 24 it
            // adds one point at 12; with dist 12 or less it adds none.
            if (dist > intpDist) {
                float deltaY = to[1] - from[1];
                double intpCount = dist / intpDist - 1;
                double radian = Math.atan2(deltaY, to[0] - from[0]);
                float x = from[0], y = from[1];
                for (int j = 0; j < intpCount; j++) {
                    x += (float) (intpDist * Math.cos(radian));
                    y += (float) (intpDist * Math.sin(radian));
                    mMeanLine.add(new float[]{x, y});
                    pointIndex++;
                }
            }
        }
        mMeanLine.add(originalPath[originalPath.length - 1]);
        // Clamps the index so later get calls and the array split in genLaneLines stay in range.
        if (mMeanLineJunctionPtIndex >= mMeanLine.size()) {
            // 防止交叉点编号越界
            mMeanLineJunctionPtIndex = mMeanLine.size() - 1;
        }

        // 更新图标
        for (int i = 0; i < mMeanLine.size(); i++) {
            // At the junction, the side-path index is set to its newest entry and the out flag
            // takes over; the junction point itself gets no sign and no side-path entry.
            if (i == mMeanLineJunctionPtIndex) {
                // 记录节点在mMeanLineForward中位置
                mForwardJunctionIndex = mMeanLineForward.size() - 1;
                isInSingleDir = isOutSingleDir;
            } else {
                // 开始根据双向车道加右车道线
                if (isInSingleDir) {
                    genSingleDirectionFlag(i, mMeanLine);
                } else {
                    genDoubleDirectionFlag(i, mMeanLine, doubleDirOffsetWdt);
                }
            }
        }
        return mMeanLine;
    }

    /**
     * 更新向量，生成单方向路面上的方向标
     *
     * @param i           被操作的编号
     * @param newPoints
     */
    private void genSingleDirectionFlag(int i, ArrayList<float[]> newPoints) {
        // Indices 0 to 2 return before anything, so they add neither a sign nor a side-path point;
        // the side path holds the start and then indices from 3 onward.
        final int minIdx = 3;  // boundary
        if (i < minIdx) {
            return;
        }

        float[] last = newPoints.get(i - 1);
        float[] current = newPoints.get(i);

        // flag
        final int intval = 4;
        final int startIndex = mMeanLineJunctionPtIndex;

        // The points on either side of the junction get no sign but are still added to the side
        // path below.
        if (i == startIndex - 1 || i == startIndex + 1) {
            // skip
        } else if (i % intval == 0) {
            // A sign is added on every fourth index. At the last point no next point exists, so
            // the line sign is skipped, but the switch still flips.
            if (isSwitch) {
                ArrowSign arrow = new ArrowSign(last, current, false);
                mArrows.add(arrow);
            } else {
                // guard, 需要下一个关键点
                if (i < newPoints.size() - 1) {
                    float[] nextPoint = newPoints.get(i + 1);
                    LineSign lineSign = new LineSign(last, current, nextPoint);
                    mArrows.add(lineSign);
                }
            }

            isSwitch = !isSwitch;  // change switch status
        }

        // add current to mForwardPath
        mMeanLineForward.add(current);
    }

    /**
     * 更新向量，先补齐道路，再生成方向标
     *
     * @param i 被操作的编号
     * @param newPoints
     */
    private void genDoubleDirectionFlag(int i, ArrayList<float[]> newPoints, int forwardWidth) {
        final int minIdx = 3;    // 需要前的坐标
        if (i < minIdx) {
            return;
        }

        float[] lastPoint = newPoints.get(i - 1);
        float[] currentPoint = newPoints.get(i);

        // pos and ne are the center segment shifted by plus and minus delta; which physical side
        // each lies on follows from calcOffsetXY.
        float[] delta = AlgorithmUtil.calcOffsetXY(lastPoint[0], lastPoint[1], currentPoint[0], currentPoint[1], forwardWidth);
        float[] posLast = new float[]{lastPoint[0] + delta[0], lastPoint[1] + delta[1]};
        float[] posCurr = new float[]{currentPoint[0] + delta[0], currentPoint[1] + delta[1]};
        float[] neLast = new float[]{lastPoint[0] - delta[0], lastPoint[1] - delta[1]};
        float[] neCurr = new float[]{currentPoint[0] - delta[0], currentPoint[1] - delta[1]};

        // 1. Refresh the path
        if (isDriveRight) {
            // add pos Forward point
            // case for right driving
            mMeanLineForward.add(posLast);
        } else {
            // add neg Forward point
            // case for left driving
            mMeanLineForward.add(neLast);
        }

        // 2. Refresh the arrow sign
        int value = 8;
        int startIndex = mMeanLineJunctionPtIndex;

        // Signs appear only more than two indices past the junction, so a two-way part before the
        // junction gets none; inside that range one pair is added on every eighth index.
        if (i > startIndex + 2) {
            if (i == startIndex + 1) {
                // skip
            } else if (i % value == 0) {
                // Both arrows point from last to current, with false for the pos side and true for
                // the ne side; for left driving both are reversed.
                if (isDriveRight) {
                    // case for right driving
                    // add pos Forward behavioral signal
                    ArrowSign arrowPos = new ArrowSign(posLast, posCurr, false);
                    // add neg Forward behavioral signal
                    ArrowSign arrowNe = new ArrowSign(neLast, neCurr, true);
                    // add cache array
                    mArrows.add(arrowPos);
                    mArrows.add(arrowNe);
                } else {
                    // case for left driving
                    // add pos Forward behavioral signal, reversed
                    ArrowSign arrowPos = new ArrowSign(posCurr, posLast, false);
                    // add neg Forward behavioral signal, reversed
                    ArrowSign arrowNe = new ArrowSign(neCurr, neLast, true);
                    // add cache array
                    mArrows.add(arrowPos);
                    mArrows.add(arrowNe);
                }
            }
        }
    }

    /**
     * Reads a flat x,y array as consecutive point pairs. For both directions it adds both points
     * shifted by plus (xo,yo), four floats per pair; otherwise it adds only the first point
     * shifted by minus (xo,yo), two floats per pair.
     */
    private float[] genOffsetPoints(final float[] points, int segCount, boolean isBothDir) {
        ArrayList<Float> offsetPoints = new ArrayList<Float>();
        for (int i = 2; i < points.length - 1; i += 2) {
            float x0 = points[i - 2];
            float y0 = points[i - 1];
            float x1 = points[i];
            float y1 = points[i + 1];

            // 根据双向划线的偏移量往坐标系x负方向旋转angle度
            // 得到originalPoints的法线段端点坐标
            float angle = (float) (Math.toDegrees(Math.atan2(x1 - x0, y1 - y0)));
            float xo = (float) Math.cos(angle) * segCount;
            float yo = segCount * (float) Math.sin(angle);

            if (isBothDir) {
                offsetPoints.add(x0 + xo);
                offsetPoints.add(y0 + yo);
                offsetPoints.add(x1 + xo);
                offsetPoints.add(y1 + yo);
            } else {
                offsetPoints.add(x0 - xo);
                offsetPoints.add(y0 - yo);
            }
        }
        float[] results = new float[offsetPoints.size()];
        for (int i = 0; i < offsetPoints.size(); i++) {
            results[i] = offsetPoints.get(i);
        }
        return results;
    }

    /**
     * @return 返回单边车道中线
     */
    public ArrayList<float[]> getForwardPath() {
        // Returns the internal list itself, so changes made by callers affect this renderer.
        return mMeanLineForward;
    }

    public ArrayList<float[]> getCenterPath() {
        return mMeanLine;
    }

    /**
     * @return 返回路径交叉点在 mMeanLineForward 数组中的定位
     */
    public int getJunctionPointIndex() {
        // This index refers to the side path, not to the center line returned by getCenterPath.
        return mForwardJunctionIndex;
    }

    public boolean isCurve() {
        return this.isCurve;
    }
}
