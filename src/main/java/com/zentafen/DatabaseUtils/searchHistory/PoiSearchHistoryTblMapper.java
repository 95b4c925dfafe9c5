/*
 * Converts between stored search-history rows and the search and map objects the app shows.
 * toResultData turns a row back into a ResultData, preferring fresh POI details from the local
 * offline database and falling back to the row's own fields. The translate methods build new,
 * unsaved rows from a ResultData, a MapObject or a StartEndPoint, and none of them sets the data
 * source; SearchHistoryHelper adds it before saving.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.text.TextUtils;

import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.bookmarks.data.Metadata;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;

public class PoiSearchHistoryTblMapper {

    public static final String TAG = "PoiSearchHistoryTblMapper";

    /**
     * A row counts as a POI only when it has a positive poiId and a table name that is neither
     * empty nor "UNKNOWN". For example, poiId 0 or table "UNKNOWN" goes straight to the first
     * branch, which builds a Common from the row's position and names with no id.
     */
    public static ResultData toResultData(PoiSearchHistoryTbl tbl) {

        //非POI数据
        if (tbl.getPoiId() == null || tbl.getPoiId() <= 0
                || TextUtils.isEmpty(tbl.getTableName())
                || TextUtils.equals(tbl.getTableName(), "UNKNOWN")) {
            ResultData.Common common = new ResultData.Common(tbl.getLat(),
                    tbl.getLng(),
                    tbl.getCnName(),
                    tbl.getEnName(),
                    tbl.getAddress(),
                    0,
                    0,
                    tbl.getTags(),
                    "");
            return new ResultData(3, common);
        }

        //POI数据
        NewOfflineSearchResult newOfflineSearchResult = LocalDBEngine.Companion.getPoiInfoFromLocalDB(tbl.getPoiId().intValue(),
                tbl.getLat(),
                tbl.getLng(),
                DBQuoteMapper.mapsmeTbltoDbQuote(tbl.getTableName()));
        // The table name is first turned into a database quote for the lookup; a null result means
        // the offline database found nothing for this id and position.
        if (newOfflineSearchResult != null) {
            return new ResultData(1, newOfflineSearchResult, new ResultData.PoiExtra(newOfflineSearchResult));
        }

        //离线库查不到时使用历史记录中的数据
        ResultData.Common common = new ResultData.Common(tbl.getPoiId(),
                tbl.getLat(),
                tbl.getLng(),
                tbl.getCnName(),
                tbl.getEnName(),
                tbl.getAddress(),
                0,
                0,
                tbl.getTags(),
                "",
                null,
                tbl.getTableName());
        // Unlike the non-POI branch, this Common keeps the poiId and table name, so the entry
        // stays tied to its POI.
        return new ResultData(3, common);
    }

    /**
     * Builds an unsaved row from a search result; table name and data source are left for
     * saveSearchHistoryPoi to add.
     */
    public static PoiSearchHistoryTbl translateResultData(ResultData resultData) {
        PoiSearchHistoryTbl mTbl = new PoiSearchHistoryTbl();
        // The result's id is kept only for a POI whose poiType is above 0; a non-POI result or
        // poiType 0 stores 0, which saveSearchHistoryPoi reads as no POI id.
        mTbl.setPoiId((long) (resultData.isPoi() && resultData.getAsPoi().poiType() > 0
                ? (int) resultData.getAsPoi().id() : 0));
        mTbl.setCnName(resultData.cnName());
        mTbl.setEnName(resultData.enName());
        mTbl.setAddress(resultData.address());
        mTbl.setLat(resultData.lat());
        mTbl.setLng(resultData.lng());
        mTbl.setTags(resultData.uiTag());
        return mTbl;
    }

    public static PoiSearchHistoryTbl translateMapObject(MapObject mapObject) {
        // Starts at 0, so a missing or unparsable FMD_POI_ID value such as "abc" leaves the row
        // without a POI id; the parse error is only logged.
        long poiId = 0;
        String poidIdStr = mapObject.getMetadata(Metadata.MetadataType.FMD_POI_ID);
        if (!TextUtils.isEmpty(poidIdStr)){
            try {
                poiId = Long.parseLong(poidIdStr);
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "NumberFormatException:", e);
            }
        }
        // The FMD_POI_TBL metadata is stored unchanged as the table name, which toResultData later
        // maps to a database quote.
        String poiDbQuote = mapObject.getMetadata(Metadata.MetadataType.FMD_POI_TBL);
        PoiSearchHistoryTbl mTbl = new PoiSearchHistoryTbl();
        mTbl.setPoiId(poiId);
        mTbl.setTableName(poiDbQuote);
        mTbl.setCnName(mapObject.getName());
        // A MapObject gives no English name, so an empty string is stored.
        mTbl.setEnName("");
        mTbl.setAddress(mapObject.getAddress());
        mTbl.setLat(mapObject.getLat());
        mTbl.setLng(mapObject.getLon());
        mTbl.setTags(mapObject.getPoiTypeName());
        return mTbl;
    }

    /**
     * Builds a row for a point picked for a route; the display name fills both name columns, and
     * poiType is stored as both table name and tags.
     */
    public static PoiSearchHistoryTbl translateMapObject(StartEndPoint startEndPoint) {
        PoiSearchHistoryTbl mTbl = new PoiSearchHistoryTbl();
        mTbl.setPoiId(startEndPoint.getPoiId());
        mTbl.setTableName(startEndPoint.getPoiType());
        mTbl.setCnName(startEndPoint.getNameDisplay());
        mTbl.setEnName(startEndPoint.getNameDisplay());
        mTbl.setAddress(startEndPoint.getAddress());
        mTbl.setLat(startEndPoint.getPosition().latitude());
        mTbl.setLng(startEndPoint.getPosition().longitude());
        mTbl.setTags(startEndPoint.getPoiType());
        return mTbl;
    }
}
