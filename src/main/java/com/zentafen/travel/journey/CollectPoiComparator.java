/*
 * Orders collected POIs: with no weight map, the newest time comes first; with a map, the lower
 * country weight comes first and equal weights fall back to newest time first.
 */
package com.zentafen.travel.journey;

import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts collected POIs by country weight, then by time (newest first).
 */
public class CollectPoiComparator implements Comparator<PoiCollectTbl> {

    private Map<String, Integer> countrySortWeights;

    public CollectPoiComparator(Map<String, Integer> countrySortWeights) {
        this.countrySortWeights = countrySortWeights;
    }

    @Override
    public int compare(PoiCollectTbl o1, PoiCollectTbl o2) {
        if (countrySortWeights == null) {
            return o2.getTime() - o1.getTime();
        } else {
            // A lower weight sorts earlier: weights 1 and 3 give -2, so o1 comes before o2. Equal
            // weights give 0 and fall through to the time difference, where o2's time minus o1's
            // time puts the larger time first.
            int countryResult = countrySortWeights.get(o1.getCountryStr()) - countrySortWeights.get(o2.getCountryStr());
            return countryResult != 0 ? countryResult : o2.getTime() - o1.getTime();
        }
    }
}
