package com.elvator.entrance.bean;

import java.util.List;

/**
 * A static map request of the getMapThumbNailByLocal task: the style, centre and pixel size of the
 * map, the padding kept free at its edges, and a track line in pixel coordinates.
 */
public class ZujiMapBean {

    private String styleId;
    private double lat;
    private double lng;
    private int zoom;
    private int width;
    private int height;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private boolean retina;
    private String line_color;
    /**
     * dp
     */
    private float line_width;
    private List<PointsBean> points;
    private String block_id;

    public String getStyleId() {
        return styleId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getZoom() {
        return zoom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public boolean getRetina() {
        return retina;
    }

    public String getLine_color() {
        return line_color;
    }

    public float getLine_width() {
        return line_width;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public String getBlock_id() {
        return block_id;
    }

    public static class PointsBean {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
