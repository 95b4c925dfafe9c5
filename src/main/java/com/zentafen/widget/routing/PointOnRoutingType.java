/*
 * Declares two int point kinds, end point 0 and via point 1, plus a source-only PointType
 * annotation.
 */
package com.zentafen.widget.routing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PointOnRoutingType {
    int TYPE_END_POINT = 0;
    int TYPE_VIA_POINT = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface PointType{}
}
