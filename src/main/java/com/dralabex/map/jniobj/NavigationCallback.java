/*
 * Callback types through which navigation pushes position, turn arrows, speed cameras, route
 * rebuild and redraw results, and the end of navigation to the Java side. The list-building
 * callbacks follow a start, add, finish sequence. start allocates fresh lists, each add call
 * appends one item built from a raw latitude and longitude, and finish hands the lists to the
 * handler a subclass implements. Calling an add method before start throws, because the list field
 * is still null.
 */
package com.dralabex.map.jniobj;

import android.location.Location;

import com.dralabex.sdk.location.LatLngPoint;

import java.util.LinkedList;
import java.util.List;

public class NavigationCallback {

    /**
     * 导航回调到java层：当前航向（坐标系和lat lng一致）
     */
    public static abstract class LocationChangedCallback{
        /**
         * Builds a Location with an empty provider name; bearing, speed and accuracy are narrowed
         * to float, the type the Location setters take.
         */
        public void update(double lat, double lng, double bearing, double speed, double accuracy){
            Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setBearing((float) bearing);
            location.setSpeed((float) speed);
            location.setAccuracy((float) accuracy);
            onLocationChanged(location);
        }

        protected abstract void onLocationChanged(final Location location);
    }

    /**
     * 导航回调到java层：转向箭头数据更新（坐标系和lat lng一致）
     */
    public static abstract class TurnArrowDataUpdateCallback extends TurnArrowDataList{
        public void finish(){
            // Hands over a copy, so later addArrow calls on the working list do not change what
            // the handler received.
            LinkedList<TurnArrowData> newTurnArrowDataList = new LinkedList<>();
            newTurnArrowDataList.addAll(turnArrowDataList);
            onTurnArrowDataUpdateFinished(newTurnArrowDataList);
        }

        protected abstract void onTurnArrowDataUpdateFinished(final List<TurnArrowData> turnArrowDataList);

    }

    /**
     * 导航回调到java层：转向箭头数据列表（坐标系和lat lng一致）
     */
    public static class TurnArrowDataList {
        /**
         * The most recently added arrow, so shaft points attach to the arrow added just before
         * them.
         */
        private volatile TurnArrowData turnArrowData;//当前TurnArrowData
        public volatile List<TurnArrowData> turnArrowDataList;

        public void start(){
            turnArrowDataList = new LinkedList<>();
        }

        /**
         * Each call creates an arrow with an empty shaft and makes it current.
         */
        public void addArrow(double lat, double lng, double bearing){
            turnArrowData = new TurnArrowData();
            turnArrowData.arrowLatLng = new LatLngPoint(lat, lng);
            turnArrowData.arrowBearing = bearing;
            turnArrowDataList.add(turnArrowData);
        }

        public void addShaftPoint(double lat, double lng){
            // start does not reset the current arrow, and before any addArrow it is null, so this
            // call throws.
            turnArrowData.arrowShaft.add(new LatLngPoint(lat, lng));
        }

        public static class TurnArrowData {
            public LatLngPoint arrowLatLng;
            public double arrowBearing;
            public List<LatLngPoint> arrowShaft = new LinkedList<>();
        }
    }

    /**
     * 导航回调到java层：
     * 摄像头数据更新
     * 更新后的数据请从onSpeedCameraDataUpdateFinished中取得
     */
    public static abstract class SpeedCameraDataUpdateCallback{
        private volatile List<SpeedCameraData> cameraDataList;

        public void start(){
            cameraDataList = new LinkedList<>();
        }

        public void addCamera(double lat, double lng, int maxSpeed){
            SpeedCameraData cameraData = new SpeedCameraData();
            cameraData.cameraLatLng = new LatLngPoint(lat, lng);
            cameraData.maxSpeed = maxSpeed;
            cameraDataList.add(cameraData);
        }

        public void finish(){
            // Unlike the other finish methods, this passes the working list itself rather than a
            // copy; the next start replaces the field instead of clearing this list.
            onSpeedCameraDataUpdateFinished(cameraDataList);
        }

        protected abstract void onSpeedCameraDataUpdateFinished(final List<SpeedCameraData> cameraDataList);

        public static class SpeedCameraData{
            public LatLngPoint cameraLatLng;
            public int maxSpeed;

            @Override
            public String toString() {
                // cameraLatLng must be set; a limit of 60 at 31.2, 121.5 ends with
                // 60,lat:31.2,lng:121.5.
                return "限速： " + maxSpeed + ",lat:" + cameraLatLng.lat + ",lng:" + cameraLatLng.lng;
            }
        }
    }

    /**
     * 导航回调到java层：重新规划路线完成
     */
    public static abstract class RebuildRouteFinishCallback{
        protected abstract void onRebuildRouteFinish(boolean success, String resultCode);
    }

    /**
     * 导航回调到java层：导航结束
     */
    public static abstract class NavigationFinishedCallback{
        protected abstract void onNavigationFinished();
    }

    /**
     * 导航回调到java层：重画路线
     */
    public static abstract class RedrawRouteCallback {
        private volatile List<LatLngPoint> lineA;
        private volatile List<LatLngPoint> lineB;

        public void start(){
            lineA = new LinkedList<>();
            lineB = new LinkedList<>();
        }

        public void addPointForLineA(double lat, double lng){
            lineA.add(new LatLngPoint(lat, lng));
        }

        public void addPointForLineB(double lat, double lng){
            lineB.add(new LatLngPoint(lat, lng));
        }

        public void finish(){
            // Copies both lines so that further add calls do not change the lists the handler
            // holds.
            LinkedList<LatLngPoint> lineAList = new LinkedList<>();
            lineAList.addAll(lineA);
            LinkedList<LatLngPoint> lineBList = new LinkedList<>();
            lineBList.addAll(lineB);
            onRedrawRoute(lineAList, lineBList);
        }

        protected abstract void onRedrawRoute(final List<LatLngPoint> lineA, final List<LatLngPoint> lineB);
    }
}
