/*
 * Plain parameter holder for a map snapshot request, covering centre coordinates, zoom, output
 * size, padding edges, style identifiers, a route line and labelled points. It can be filled
 * directly through its public fields or through the nested Builder. The Builder wraps one instance
 * created in its constructor and writes each setter straight into it. No value is checked or
 * defaulted, so unset ints stay 0, booleans stay false and references stay null.
 */
package com.elvator.library.share;

import android.graphics.Point;

import java.util.List;

public class MapboxSnapShotParaBean {

    public List<Point> pointList;
    public List<PointInfo> infos;
    public List<Point> infoViaPoints;
    public int linewidth;
    public String lineColor;
    public int width;
    public int height;
    public int zoom;
    public double lng;
    public double lat;
    public int left, top, right, bottom;
    public String mapId, styleId, blockId;
    public boolean retina;

    /**
     * Holds only an address string, and it is readable only from within this package because the
     * field has default access.
     */
    public static class PointInfo {
        public PointInfo(String address) {
            this.address = address;
        }

        String address;
    }

    public static class Builder {

        /**
         * This is the single instance every setter mutates, and build() hands out this same
         * object, so setters called after build() still change the returned bean.
         */
        MapboxSnapShotParaBean bean;

        public Builder() {
            bean = new MapboxSnapShotParaBean();
        }

        /**
         * Setters return void, so calls cannot be chained and each one is a separate statement.
         */
        public void setMapId(String mapId) {
            bean.mapId = mapId;
        }

        public void setStyleId(String styleId) {
            bean.styleId = styleId;
        }

        public void setLineColor(String lineColor) {
            bean.lineColor = lineColor;
        }

        public void setBlockId(String blockId) {
            bean.blockId = blockId;
        }

        public void setLng(double lng) {
            bean.lng = lng;
        }

        public void setLat(double lat) {
            bean.lat = lat;
        }

        public void setZoom(int zoom) {
            bean.zoom = zoom;
        }

        public void setWidth(int width) {
            bean.width = width;
        }

        public void setHeight(int height) {
            bean.height = height;
        }

        public void setLinewidth(int linewidth) {
            bean.linewidth = linewidth;
        }

        public void setLeft(int left) {
            bean.left = left;
        }

        public void setTop(int top) {
            bean.top = top;
        }

        public void setRight(int right) {
            bean.right = right;
        }

        public void setBottom(int bottom) {
            bean.bottom = bottom;
        }

        public void setRetina(boolean retina) { bean.retina = retina; }

        public void setPointList(List<Point> pointList){ bean.pointList = pointList; }

        public void setInfoAddress(List<PointInfo> infoAddress){ bean.infos = infoAddress; }

        public void setInfoViaPoints(List<Point> infoViaPoints){ bean.infoViaPoints = infoViaPoints; }

        public MapboxSnapShotParaBean build(){
            return bean;
        }
    }

}
