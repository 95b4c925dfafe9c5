/*
 * Orders MwmMapInfo by getSort() in descending order, so sort values 1, 3, 2 come out as 3, 2, 1.
 * Passing any other type throws ClassCastException.
 */
package com.zentafen.util;

import com.zentafen.bean.MwmMapInfo;

import java.util.Comparator;

public class ComparatorUtil implements Comparator{
    @Override
    public int compare(Object lhs, Object rhs) {
        MwmMapInfo mwmMapInfo1 = (MwmMapInfo)lhs;
        MwmMapInfo mwmMapInfo2 = (MwmMapInfo)rhs;
        if (mwmMapInfo1.getSort()>mwmMapInfo2.getSort()){
            return -1;
        }
        return mwmMapInfo1.getSort() == mwmMapInfo2.getSort() ? 0 : mwmMapInfo1.getSort() < mwmMapInfo2.getSort() ? 1 : 0;
    }
}
