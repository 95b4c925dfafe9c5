/*
 * Serves native data and actions that the JS layer asks for: timezone info read from the local
 * location database, a share hand-off to the main framework, and map thumbnails rendered on the
 * device. getDayTZInfoByDayStr also supplies the base Bundle for the day requests built in
 * ZujiNative2RnManager. Thumbnail results come back asynchronously through the mapCallback
 * interface, keyed by the block id.
 */
package com.elvator.entrance.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.elvator.entrance.bean.ZujiMapBean;
import com.elvator.entrance.bean.ZujiShareBean;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.db.location.RecordDao;
import com.elvator.library.map.Line;
import com.elvator.library.map.MapboxMapOptions;
import com.elvator.library.map.Marker;
import com.elvator.library.map.TrackMapSnapshot;
import com.elvator.library.utils.MarkerUtils;
import com.elvator.library.utils.UIUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ZujiRn2NativeManager {




    /**
     * 获取到数据库中的最早时间和最晚时间
     *
     * @param context
     * @return
     */
    public static Bundle getRecordTimeInfo(Context context) {
        Bundle arguments = new Bundle();
        // Both queries use one DAO from the database instance obtained for this context.
        RecordDao recordDao = LocationDatabase.getDatabase(context).getRecordDao();
        Record first = recordDao.getFirst();
        Record last = recordDao.getLast();
        if (first == null && last == null) {
            arguments.putString("startDay", "");
            arguments.putString("endDay", "");
            // 没有记录时的时区占位值
            arguments.putInt("startTZ", 100);
            arguments.putInt("endTZ", 100);
        } else {
            // If only one end exists, it stands in for both. With first on day A and last null,
            // startDay and endDay are both A, and both timezones are A's.
            if (first != null && last == null) {
                last = first;
            } else if (first == null && last != null) {
                first = last;
            }
            // Past the branch above, first and last are both non-null.
            arguments.putString("startDay", first.getDay());
            arguments.putString("endDay", last.getDay());
            arguments.putInt("startTZ", first.getTimeZoneInt());
            arguments.putInt("endTZ", last.getTimeZoneInt());
        }

        return arguments;
    }


    /**
     * 根据天字符串 查找天的 时区信息
     *
     * @param context
     * @param day
     * @return
     */
    public static Bundle getDayTZInfoByDayStr(Context context, String day) {
        Bundle arguments = new Bundle();

        RecordDao recordDao = LocationDatabase.getDatabase(context).getRecordDao();
        // The first and last records of the returned list give the start and end timezone. With
        // one record, both values are equal.
        List<Record> records = recordDao.queryOneDay(day);

        if (records == null || records.isEmpty()) {
            arguments.putInt("startTZ", 100);
            arguments.putInt("endTZ", 100);
        } else {
            Record first = records.get(0);
            int size = records.size();
            Record last = first;
            if (size > 1) {
                last = records.get(size - 1);
            }
            arguments.putInt("startTZ", first.getTimeZoneInt());
            arguments.putInt("endTZ", last.getTimeZoneInt());

        }
        return arguments;
    }


    /**
     * 分享足迹时间轴
     *
     * @param context
     * @param shareBean
     */
    public static void userTravelTimeLineShare(Context context, ZujiShareBean shareBean) {
        IZujiFramework mainFramework = ZujiManager.getInstance().getMainFramework();
        // The share is silently skipped when no main framework is registered.
        if (mainFramework != null) {
            String shareImgUrl = shareBean.getShareImgUrl();
            String[] strings = null;
            // Pictures are copied into an array only when the list is non-empty, otherwise null is
            // passed. getPics() must therefore not be null.
            if (shareBean.getPics().size() > 0) {
                strings = new String[shareBean.getPics().size()];
                shareBean.getPics().toArray(strings);
            }
            mainFramework.shareTravel(context, shareImgUrl, shareBean.getTitle(), shareBean.getTravelInfo(),
                    strings, shareBean.getMuid(), shareBean.getEnd_date());
        }

    }


    /**
     * 根据本地信息获取地图截图
     *
     * @param context
     * @param mapModelImpl
     * @param mapCallback
     */
    public static void getMapThumbNailByLocal(final Context context, final ZujiMapBean mapModelImpl,
                                              final mapCallback mapCallback) {
        String styleId = mapModelImpl.getStyleId();
        final double lng = mapModelImpl.getLng();
        final double lat = mapModelImpl.getLat();
        final int zoom = mapModelImpl.getZoom();
        final int width = mapModelImpl.getWidth();
        final int height = mapModelImpl.getHeight();
        final boolean retina = mapModelImpl.getRetina();
        // Color.parseColor throws IllegalArgumentException for an unparseable line colour, so the
        // bean's colour text must be a valid colour string.
        final int color = Color.parseColor(mapModelImpl.getLine_color());
        final int lineWidth = UIUtil.dip2px(context, mapModelImpl.getLine_width());
        final MapboxMapOptions.Builder builder = new MapboxMapOptions.Builder()
                .lng(lng)
                .lat(lat)
                .zoom(zoom)
                .width(width)
                .height(height)
                .retina(retina)
                .styleId(styleId)
                .setAttribution(false)
                .setLogo(false);

        List<ZujiMapBean.PointsBean> points = mapModelImpl.getPoints();
        // Without points, the snapshot is requested with no line and no markers.
        if (points != null && points.size() > 0) {
            final int size = points.size();
            List<Point> pointsL = new LinkedList<>();
            for (int i = 0; i < size; i++) {
                ZujiMapBean.PointsBean beanPoint = points.get(i);
                // Coordinates are truncated to int, so 12.9 becomes 12.
                int x = (int) beanPoint.getX();
                int y = (int) beanPoint.getY();
                Point point = new Point(x, y);
                pointsL.add(point);
            }
            Line line = new Line.Builder()
                    .lineColor(color)
                    .lineWidth(lineWidth)
                    .points(pointsL)
                    .build();

            builder.line(line);

            Point start = pointsL.get(0);
            Point end = pointsL.get(size - 1);
            // Both marker drawables must be BitmapDrawables, or these casts fail.
            BitmapDrawable endBitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.end_big);
            Marker endMarker = new Marker(end.x, end.y, endBitmapDrawable.getBitmap());

            int left = mapModelImpl.getLeft();
            int top = mapModelImpl.getTop();
            int right = mapModelImpl.getRight();
            int bottom = mapModelImpl.getBottom();
            Rect padding = new Rect(left, top, right, bottom);
            // The marker position is adjusted by MarkerUtils.correction with the padding rectangle
            // before it is added.
            MarkerUtils.correction(endMarker, padding);
            builder.marker(endMarker);

            BitmapDrawable startBitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.start_big);
            Marker startMarker = new Marker(start.x, start.y, startBitmapDrawable.getBitmap());
            MarkerUtils.correction(startMarker, padding);
            builder.marker(startMarker);


        }
        // The application context is used, not the caller's context, when getting the snapshot
        // instance.
        TrackMapSnapshot trackMapSnapshot = TrackMapSnapshot.getInstance(context.getApplicationContext());


        trackMapSnapshot.getSnapshot(builder.build(), new TrackMapSnapshot.Callback() {


            @Override
            public void onResult(String uri) {

                String formatUri = String.format(Locale.US, "file://%s", uri);

                mapCallback.onResult(mapModelImpl.getBlock_id(), formatUri);

            }


            @Override
            public void onFail() {

                mapCallback.onFail();

            }
        });


    }


    /**
     * Results are keyed by the block id so callers can match each thumbnail to its block.
     */
    public interface mapCallback {

        void onResult(String key, String path);

        void onFail();

    }

}
