/*
 * Holds the drawing settings for one polyline on a map snapshot: stroke color and width, its
 * points in canvas pixel coordinates, an optional shadow and an optional shader. Instances are
 * made only through Builder, whose setters return the builder for chaining. MapBoxMap reads the
 * fields to draw the path, and MapboxMapOptions.generateKey folds them into the cache key.
 */
package com.elvator.library.map;

import android.graphics.Point;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Line {
    int color;
    int width;
    /**
     * Read-only after build(), but the Point objects are the same ones passed to the builder, so
     * changing one of them later changes the drawn line.
     */
    List<Point> pointFs;


    int shadowColor;
    float shadowRadius;
    float shadowDx;
    float shadowDy;
    Shader shader;

    /**
     * Private, so Builder.build() is the only way to get an instance.
     */
    private Line() {

    }

    public static class Builder {
        int lineColor;
        int lineWidth;
        List<Point> points = new ArrayList<>();

        float shadowRadius;
        float shadowDx;
        float shadowDy;
        int shadowColor;
        Shader shader;


        public Line build() {
            Line line = new Line();
            line.color = lineColor;
            line.width = lineWidth;
            // This is a read-only copy of the builder's list, so points added through this
            // builder after build() do not show up in the built Line.
            line.pointFs = Collections.unmodifiableList(new ArrayList<>(points));
            line.shadowRadius = shadowRadius;
            line.shadowDx = shadowDx;
            line.shadowDy = shadowDy;
            line.shadowColor = shadowColor;
            line.shader = shader;
            return line;
        }

        public Builder lineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder lineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        /**
         * Appends rather than replaces, so calling it twice joins both lists in order; a null list
         * throws NullPointerException from addAll.
         */
        public Builder points(List<Point> line) {
            this.points.addAll(line);
            return this;
        }

        public Builder shadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder shadowDx(float shadowDx) {
            this.shadowDx = shadowDx;
            return this;
        }

        public Builder shadowDy(float shadowDy) {
            this.shadowDy = shadowDy;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder shader(Shader shader) {
            this.shader = shader;
            return this;
        }
    }
}
