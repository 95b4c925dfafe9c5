package com.elvator.library.map;

import android.graphics.Bitmap;

/**
 * An icon drawn centred on a pixel position of a map snapshot.
 */
public class Marker {
    public int x;
    public int y;
    public Bitmap bitmap;

    public Marker(int x, int y, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
