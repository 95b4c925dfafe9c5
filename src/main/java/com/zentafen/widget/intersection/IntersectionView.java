/*
 * Draws a turn intersection as a tilted, 3D-looking picture. update() checks a TurnIntersection
 * and skips turns whose id was already drawn. It passes the data to generateContent(), which maps
 * the road points to view coordinates through DataMapping and builds an ordered list of road,
 * background and arrow renderers. onDraw() tilts the canvas with a Camera and draws that list in
 * two passes, so the top-layer pass (the forward arrow) covers the roads. A swipe upward turns the
 * view off through mOnOff. While off, new turns are refused until a later update arrives with an
 * id that differs from the last one drawn.
 */
package com.zentafen.widget.intersection;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zentafen.widget.intersection.data.TurnCandidate;
import com.zentafen.widget.intersection.data.TurnIntersection;
import com.zentafen.widget.intersection.renderer.ForwardArrow;
import com.zentafen.widget.intersection.renderer.IIntersectionRenderer;
import com.zentafen.widget.intersection.renderer.RoadRenderer;
import com.zentafen.widget.intersection.renderer.Styles;

import java.util.ArrayList;

/**
 * Intersection view. Responsible for all draw event handling
 * 自定义绘图View
 *
 */

public class IntersectionView extends View {
    // 最后一个绘图Index
    private int mLastId = -1;
    // 画笔
    private Paint mPaint = new Paint();
    private Paint mArrowPaint = new Paint();

    /**
     * Shift applied before drawing for U-turns; only index 0 (x) is set in this class, so the
     * shift is horizontal.
     */
    private int[] mOffset = new int[2];
    private boolean needToOffset = false;

    /**
     * Reused for every turn; reset() with the new canvas size must run before mappingData().
     */
    private DataMapping mMapping = new DataMapping();
    // 渲染器列表
    private ArrayList<IIntersectionRenderer> mRenderer = new ArrayList<>();
    // 旋转角度
    private int mRotate3dAngle = 30;

    public IntersectionView(Context context) {
        super(context);
        // Both constructors share the same paint setup.
        init();
    }

    public IntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);

        mArrowPaint.setColor(Color.BLACK);
        mArrowPaint.setStrokeWidth(20);
        mArrowPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 判断是否为新的 WayPoint
     *
     * @param id
     * @return
     */
    private boolean isNewTurn(int id) {
        // -1 means nothing has been drawn yet, so any id counts as new after construction or
        // reset().
        return mLastId == -1 || id != mLastId;
    }

    /**
     * Touch positions kept between ACTION_DOWN and ACTION_UP to detect an upward swipe.
     */
    private float mDownY;
    private float mUpY;

    /**
     * 更新内容
     *
     * @param data 数据
     * @return
     */
    public synchronized boolean update(TurnIntersection data, boolean isDriveRight) {

        // 数据不合法直接返回
        if (data == null || !data.isValid()) return false;
        // While on, only a changed id rebuilds the renderers; a repeat of the last id returns true
        // without redrawing.
        if (mOnOff){
            if (isNewTurn(data.mId)) {
                // The id is recorded before the content exists, so a second call with the same id
                // during the pre-draw wait is ignored.
                mLastId = data.mId;
                // 在 view draw之前就调用此方法，可能会引起view width和height为0的情况
                // 故等待
                if (getWidth() == 0 || getHeight() == 0) {
                    // The listener removes itself on first use, so generateContent runs once, with
                    // the laid-out size. Returning false skips that frame; the invalidate() in
                    // generateContent asks for a new one.
                    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            generateContent(data, getWidth(), getHeight(), isDriveRight);
                            return false;
                        }
                    });
                } else {
                    return generateContent(data, getWidth(), getHeight(), isDriveRight);
                }
            }
            // Also reached when generation is deferred, so true here does not mean the content was
            // built.
            return true;
        }else {
            // The view turns back on, but this call still returns false and draws nothing; the
            // next update with a new id draws.
            if (isNewTurn(data.mId)) mOnOff = true;
            return false;
        }
    }

    /**
     * 生成View的内容
     *
     * @param data           数据
     * @param canvasWidth    画布的宽度
     * @param canvasHeight   画布的高度
     * @param isDriveRight
     * @return
     */
    private boolean generateContent(final TurnIntersection data, int canvasWidth, int canvasHeight, boolean isDriveRight) {
        // 水平居中
        int centerX = canvasWidth >> 1;
        // 输入线段的y值
        int intputY;
        // 全是直线(即没有弯道)
        boolean isAllStraight = true;
        // 非输入道路的数量
        int needParallelLineCount = 0;

        try {
            for (TurnCandidate candidate : data.mCandidateList) {

                // 如果相似角度大于阈值(70度)，则认为存在弯道
                if (!candidate.isIn && Math.abs(candidate.mAngle) > 70.0) {
                    // Only outgoing candidates count. For example, one branch at -85 degrees makes
                    // the layout non-straight, while branches at 10 and 60 degrees keep it
                    // straight.
                    isAllStraight = false;
                }

                // Counts every candidate that is not the ingoing road; curve checks run only when
                // this is above one.
                if (!candidate.isIn) needParallelLineCount++;
            }
            // 如果全是直线，将输入线段的y值设置为高度的70%
            // 否则设置为高度的一半
            intputY = isAllStraight ? (int) (canvasHeight * 0.7) : canvasHeight >> 1;

            // 重置大小
            mMapping.reset(centerX, intputY, canvasWidth, canvasHeight);
            // 进行数据映射
            DataMapping.Result result = mMapping.mappingData(data.mCandidateList,
                    data.mIngoingCanIndex,
                    data.mOutgoingCanIndex,
                    data.mOutgoingLastJunctionIndex);

            // 获取所有的 path point
            float[][][] paths = result.getPaths();

            // 清空原本的渲染器列表
            mRenderer.clear();

            // 通往前路的路
            RoadRenderer forward = null;
            // Index of the junction point on the outgoing road, passed to ForwardArrow so that the
            // arrow can be trimmed after it.
            int forwardJIPIndex = 0;

            // 放入输入渲染器
            mRenderer.add(new RoadRenderer(result.getIngoingPath(), false));

            // 遍历路的渲染器
            for (int i = 0; i < paths.length; i++) {

                // With one or zero outgoing roads, no road is bent.
                boolean isShowCurve = false;

                if (needParallelLineCount > 1) {
                    // 是否需要弯曲
                    isShowCurve = DataMapping.ifShowCurve(data.mCandidateList[i]);
                }

                // 获取 交点
                float[] interPoints = null;
                // The outgoing road meets the last junction, while every other road uses the
                // shared junction point.
                if (i == result.getOutgoingIndex()) {
                    interPoints = result.getOutLastJunctionPoint();
                } else {
                    interPoints = result.getJunctionPoint();
                }

                // paths[i] is paired with candidate i, so the mapping result must keep the
                // candidate order.
                RoadRenderer renderer = new RoadRenderer(paths[i],
                        interPoints,
                        data.mCandidateList[data.mIngoingCanIndex].isOneWay,
                        data.mCandidateList[i].isOneWay,
                        isShowCurve,
                        isDriveRight);

                // Road-surface backgrounds are added just before their road, so each road covers
                // its own background.
                if (!result.hasOffseted()) {
                    // 不是重叠情况下再添加路面的渲染器
                    float[][][] pathsBg = result.getPathsBg();
                    float[][] path = pathsBg[i];

                    // A null entry means that road has no background.
                    if (path != null) {
                        RoadRenderer rendererBg = new RoadRenderer(path, false);
                        mRenderer.add(rendererBg);
                    }

                }

                // The outgoing road is held back and added after the loop, so it is drawn over all
                // other roads.
                if (i != result.getOutgoingIndex()) {
                    mRenderer.add(renderer);
                } else {
                    forward = renderer;
                    forwardJIPIndex = renderer.getJunctionPointIndex();
                }
            }

            // Offset layouts get a flatter tilt (20 degrees instead of 30).
            if (result.hasOffseted()){
                mRotate3dAngle = 20;
            }else{
                mRotate3dAngle = 30;
            }

            // 放入前路渲染器
            if (forward != null) {

                // The arrow length is a fraction of the canvas width taken from Styles; for a 600
                // px view and a fraction of 0.2, it gets 120 px past the junction.
                ForwardArrow arrowRenderer = new ForwardArrow(forward,
                        forwardJIPIndex,
                        (int) (canvasWidth * Styles.INSTANCE.getArrowLength(isAllStraight)));

                // 添加前路渲染器
                mRenderer.add(forward);
                // 添加箭头渲染器
                mRenderer.add(arrowRenderer);
            }

            // Left U-turns move the picture by +UTURN_OFFSET in x, right U-turns by the same
            // amount in the other direction.
            if (data.mTurnType == TurnIntersection.TURN_UTURN_LEFT) {
                mOffset[0] = Styles.INSTANCE.UTURN_OFFSET;
                needToOffset = true;
            } else if (data.mTurnType == TurnIntersection.TURN_UTURN_RIGHT){
                mOffset[0] = -Styles.INSTANCE.UTURN_OFFSET;
                needToOffset = true;
            } else{
                needToOffset = false;
            }

            // Only schedules a redraw; onDraw reads mRenderer, mRotate3dAngle and the offset
            // fields.
            invalidate();
        } catch (OutOfMemoryError e) {
            // 内存不足
            e.printStackTrace();
            // If memory runs out after mRenderer.clear(), the list may hold only some of the
            // renderers.
            return false;
        }
        return true;
    }

    /**
     * 将输入线段的path进行一次保护的深度拷贝
     *
     * @param ingoingPath
     * @param outingPath
     * @return
     */
    private float[][] mergeInOutPath(float[] ingoingPath, float[] outingPath) {
        int length = ingoingPath.length + outingPath.length;
        float[][] merged = new float[length][2];

        System.arraycopy(ingoingPath, 0, merged, 0, ingoingPath.length);
        System.arraycopy(outingPath, 0, merged, ingoingPath.length, outingPath.length);
        return merged;

    }

    /**
     * dip转为PX
     *
     * @param context
     *            上下文
     * @param dipValue
     *            dp值
     * @return int px值
     */
    public static int dip2px(Context context, float dipValue) {
        // Rounds half up. At density 1.5, 3 dp gives 4.5 + 0.5 = 5 px, and at density 2.0, 10 dp
        // gives 20.5, truncated to 20 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 填充背景
        canvas.drawColor(Styles.INSTANCE.COLOR_VIEW_BG);
        // 实现3D效果
        int centerX = getWidth() / 2;
        // The tilt pivot is the middle of the view.
        int centerY = getHeight() / 2;

        final Matrix matrix = new Matrix();
        Camera camera = new Camera();
        // The save/restore pair leaves the Camera unrotated after its matrix has been copied out.
        camera.save();
        camera.rotateX(mRotate3dAngle);
        camera.getMatrix(matrix);
        camera.restore();

        //这里关键，一定要在矩阵变换后以中心点平移，否则变换效果无法看到
        matrix.preTranslate(-centerX, -centerY);
        // Camera rotation pivots on the origin. Moving the center to the origin first and back
        // afterwards tilts the picture about the view center instead.
        matrix.postTranslate(centerX, centerY);

        // Turns on bitmap filtering and anti-aliasing for everything drawn through this canvas,
        // which smooths the tilted edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        canvas.save();
        canvas.concat(matrix);
        // After the tilt, the content is pushed down by 20 dp.
        canvas.translate(0,Styles.INSTANCE.dip2px(20f));

        if (!needToOffset){
            drawToBitmap(canvas);
        }else {
            canvas.translate(mOffset[0], mOffset[1]);
            drawToBitmap(canvas);
        }
        // Undoes the concat and translations, so later drawing is not tilted.
        canvas.restore();
    }

    // 由地图内容绘制到画布
    private void drawToBitmap(Canvas canvas) {
        mPaint.setColor(Color.GREEN);
        // 如果不为空，则渲染各个图形
        if (!mRenderer.isEmpty()) {
            // First pass draws every base layer.
            for (IIntersectionRenderer renderer : mRenderer) {
                renderer.draw(canvas);
            }

            // Second pass, after all base layers, so top-layer items such as the forward arrow are
            // never hidden by a road.
            for (IIntersectionRenderer renderer : mRenderer) {
                renderer.drawOnTopLayer(canvas);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {

        // Hiding clears the last id, so showing again with the same turn draws it again; while
        // switched off, the id is kept.
        if (mOnOff && (visibility == INVISIBLE || visibility == GONE)) {
            reset();
        }

        super.setVisibility(visibility);
    }

    /**
     * Cleared by an upward swipe and set again by update() when a new id arrives.
     */
    private boolean mOnOff = true;

    /**
     * View重置
     * 清除状态和数据
     */
    public void reset() {
        // Clearing the renderers leaves onDraw with only the background colour.
        if (mLastId != -1) {
            mLastId = -1;
            mRenderer.clear();
            System.gc();
        }
    }

    public interface OnCloseEvent{
        void onClose();
    }

    private OnCloseEvent onCloseEvent;
    public void setOnCloseEvent(final OnCloseEvent onCloseEvent) {
        this.onCloseEvent = onCloseEvent;
        // The listener returns true for every event, so it takes all touches on this view.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        mUpY = event.getY();
                        // Up must be above down by more than 25 px. For example, down at 300 and
                        // up at 260 gives -40, which closes the view.
                        if ((mUpY - mDownY < 0) && (Math.abs(mUpY - mDownY)) > 25) {
                            //上滑
                            mOnOff = false;
                            // Calls the callback passed to this method, not the field.
                            onCloseEvent.onClose();

                        }
                    }
                    break;
                }
                return true;
            }
        });
    }
}
