/*
 * Orders trip info beans by tripSort, ascending. Ties with a tripSort of 0 go by start time
 * ascending, then by last update time descending. Other ties go by last update time descending.
 * Being a raw Comparator, it throws ClassCastException for anything that is not a TripInfoBean.
 */
package com.zentafen.travel.journey.deleteJourney;

import com.zentafen.travel.journey.beanData.JourneyDetailShowBean;

import java.util.Comparator;

/**
 * 实现删除行程后 tripSort 的排序规则
 */
public class DeleteJourneyComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        JourneyDetailShowBean.DataBean.TripInfoBean t1 = (JourneyDetailShowBean.DataBean.TripInfoBean) o1;
        JourneyDetailShowBean.DataBean.TripInfoBean t2 = (JourneyDetailShowBean.DataBean.TripInfoBean) o2;
        // For example, sorts 1 and 2 return -1, placing t1 first.
        if (t1.getTripSort() < t2.getTripSort()) {
            return -1;
        } else if (t1.getTripSort() > t2.getTripSort()) {
            return 1;
        } else {
            // Both sorts are equal here, so checking t1 alone is enough. For example, two sort-0
            // trips with equal start times and last times 5 and 9 return 1, putting the newer one
            // first.
            if (t1.getTripSort() == 0) {
                //先比较开始时间+最后更新时间
                if (t1.getStart_time() > t2.getStart_time()) {
                    return 1;
                } else if (t1.getStart_time() < t2.getStart_time()) {
                    return -1;
                } else if (t1.getLastTime() > t2.getLastTime()) {
                    return -1;
                } else if (t1.getLastTime() < t2.getLastTime()) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                //先比较最后更新时间
                if (t1.getLastTime() > t2.getLastTime()) {
                    return -1;
                } else if (t1.getLastTime() < t2.getLastTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }
}
