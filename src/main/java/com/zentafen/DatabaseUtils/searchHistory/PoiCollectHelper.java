/*
 * Keeps the current user's collected points in a DAO from the PoiCollectDB singleton, and every
 * query and update is scoped by getUserId(), which falls back to "-1" when no one is logged in.
 * Location-based updates first keep the coordinates to six decimal places, then read the first
 * matching row's operate type to choose what to write. The same check decides whether a delete
 * rewrites the row's operate type with a fresh time or removes the row. Each delete ends by
 * calling drawCollectIcon, which reads the list on the caller's thread and rebuilds the map's star
 * features on the UI thread. Other methods move rows saved while logged out to the logged-in user,
 * copy rows from the older searchHistory.db file, and order the list by country.
 */
package com.zentafen.DatabaseUtils.searchHistory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.util.MathUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.module.common.calendar.TimeExchangeUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.sdk.MapCommonInterface;
import com.zentafen.DatabaseUtils.collect.CollectPoiDao;
import com.zentafen.DatabaseUtils.collect.PoiCollectDB;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.poi.PoiManager;
import com.zentafen.travel.journey.CollectPoiComparator;
import com.zentafen.travel.journey.eventBus.DrawMarkerOnMap;
import com.zentafen.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public enum  PoiCollectHelper {
    INSTANCE;

    /**
     * 添加收藏夹
     *
     * @return
     */
    public boolean insertOrReplaceItem(PoiCollectTbl item) {
        // A null item returns false and nothing is written. Otherwise the row is inserted or
        // replaced, then a DrawMarkerOnMap event with its coordinates is posted on the default
        // EventBus.
        LogUtils.e("PoiCollectHelper", "插入收藏点：" + item);
        if (item != null) {
            getCollectPoiDao().insertOrReplace(item);
            EventBus.getDefault().post(new DrawMarkerOnMap(item.getLat(), item.getLng()));
            return true;
        }
        return false;
    }


    /**
     * 按位置更新收藏备注
     *
     * @param remark
     * @return
     */
    public boolean updateRemark(String remark, double lat, double lng) {
        CollectPoiDao collectPoiDao = getCollectPoiDao();
        double lat1 = MathUtils.formatDouble(lat, 6);
        double lng1 = MathUtils.formatDouble(lng, 6);
        List<PoiCollectTbl> items = queryNotDeleteList(lat1, lng1);

        // When no row matches, -1 stays here and the remark is written with type 12.
        int operateType = -1;
        if (items != null && items.size() > 0) {
            operateType = items.get(0).getOperateType();
        }
        int operate = TimeExchangeUtil.getNanaoTime();
        int type;
        // Example: if the first matching row has operate type 16, the remark is stored with type
        // 13. Any other value, including no match, stores 12. The time from getNanaoTime is
        // written alongside either way.
        if (operateType == 16) {
            type = 13;
        } else {
            type = 12;
        }
        // The update is keyed by user and rounded location, so every row of this user at that
        // point is changed. The method returns true whatever the DAO did.
        collectPoiDao.updateRemarkByLocation(getUserId(), remark, operate, type, lat1, lng1);
        return true;
    }


    /**
     * 获取当前登录人的收藏点的userId
     */
    public static String getUserId() {
        // "-1" is the owner id for points collected while logged out. It is returned when the user
        // is not logged in or the user id is empty, and updateUserId later moves these rows to the
        // real user.
        String userId = "-1";
        if (UserManager.isLoginZentafen()) {
            String zuzuUserId = UserManager.getUserID();
            if (!TextUtils.isEmpty(zuzuUserId)) {
                userId = zuzuUserId;
            }
        }
        return userId;
    }

    /**
     * 删除收藏
     *
     * @param mapCommonInterface
     * @return
     */
    public boolean delete(double lat, double lng, final MapCommonInterface mapCommonInterface) {
        CollectPoiDao collectPoiDao = getCollectPoiDao();
        double lat1 = MathUtils.formatDouble(lat, 6);
        double lng1 = MathUtils.formatDouble(lng, 6);
        int operateType = -1;
        List<PoiCollectTbl> items = queryNotDeleteList(lat1, lng1);

        if (items != null && items.size() > 0) {
            operateType = items.get(0).getOperateType();
        }
        // Same choice as updateRemark: operate type 16 keeps the row and sets its operate type to
        // 14 with the current time. Any other value, or no match, deletes the user's rows at that
        // location.
        if (operateType == 16) {
            collectPoiDao.updateOperatorTypeByLocation(getUserId(), TimeExchangeUtil.getNanaoTime(), 14, lat1, lng1);

        } else {
            collectPoiDao.deleteByLocation(getUserId(), lat1, lng1);
        }
        drawCollectIcon(mapCommonInterface);
        return true;
    }


    /**
     * 重绘收藏点
     *
     * @param mapCommonInterface
     */
    public void drawCollectIcon(final MapCommonInterface mapCommonInterface) {

        // The query runs on the calling thread. Only building the features and updating the map
        // are posted through UiThread.run.
        final List<PoiCollectTbl> list = queryNotDeleteList();
        UiThread.run(() -> {
            List<Feature> lst = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                PoiCollectTbl item = list.get(i);
                // Point.fromLngLat takes longitude first.
                Point point = Point.fromLngLat(item.getLng(), item.getLat());
                lst.add(Feature.fromGeometry(point, injectProperty(item)));
            }
            // With a null map interface the features are built and then dropped.
            if (mapCommonInterface != null) {
                mapCommonInterface.updateCollectStarIcon(lst);
            }
        });
    }

    /**
     * Adds the point's coordinates as feature properties under these exact keys. Map code that
     * reads them must use the same strings.
     */
    private JsonObject injectProperty(PoiCollectTbl item) {
        JsonObject object = new JsonObject();
        object.addProperty("COLLECT_STAR_LAT", item.getLat());
        object.addProperty("COLLECT_STAT_LNG", item.getLng());
        return object;
    }

    public List<PoiCollectTbl> queryNotDeleteList() {
        // The value 14 passed here is also used by the other queryNotDeleteList overloads and by
        // queryNoDeleteResultByLatLng.
        return getCollectPoiDao().getCollectPois(getUserId(), 14);
    }

    private static CollectPoiDao getCollectPoiDao() {
        // The DAO is fetched from the PoiCollectDB singleton on every call and is not cached in
        // this enum.
        return PoiCollectDB.Companion.instance().collectPoiDao();
    }

    public List<PoiCollectTbl> queryNotDeleteListByID(String id) {
        return getCollectPoiDao().getCollectPoisByUserIdAndId(getUserId(), id);
    }

    /**
     * 获取当前用户的所有收藏数据
     *
     * @return List<PoiCollectTbl>
     */
    public List<PoiCollectTbl> queryDataBaseAllDataList() {
        // No operate type is passed here, unlike the queryNotDeleteList methods, so this returns
        // every row of the user.
        return getCollectPoiDao().getAllCollectPoisByUserId(getUserId());
    }

    public List<PoiCollectTbl> queryNotDeleteList(double lat, double lng) {
        // updateRemark and delete(lat, lng, ...) round to six decimals before calling this.
        // queryNoDeleteResultByLatLng passes its coordinates unchanged.
        return getCollectPoiDao().getCollectPois(getUserId(), 14, lat, lng);
    }

    public List<PoiCollectTbl> queryNotDeleteList(String poiName) {
        return getCollectPoiDao().getCollectPoisByPoiName(getUserId(), 14, poiName);
    }
    
    public void updateOperateType(String poiId, int newOperateType) {
        // Unlike delete(String, boolean, ...), no time is passed with the new operate type.
        getCollectPoiDao().updateOperatorTypeById(getUserId(), poiId, newOperateType);
    }

    public void updateMemo(String poiId, String remark) {
        // 记录一下operateType
        String userId = getUserId();
        // Applies the same 16 → 13, otherwise 12 choice as updateRemark, but looks the row up by
        // poi id instead of by location.
        int operateType = getCollectPoiDao().getById(userId, poiId).getOperateType();
        int operate = TimeExchangeUtil.getNanaoTime();
        int type;
        if (operateType == 16) {
            type = 13;
        } else {
            type = 12;
        }
        getCollectPoiDao().updateRemarkById(userId, remark, operate, type, poiId);
    }

    /**
     * 删除收藏
     *
     * @param mapCommonInterface
     */
    public void delete(String poiId, final MapCommonInterface mapCommonInterface) {
        // This overload deletes the row outright whatever its operate type, unlike the other two
        // delete methods.
        getCollectPoiDao().deleteById(getUserId(), poiId);
        drawCollectIcon(mapCommonInterface);
    }

    /**
     * 删除收藏
     *
     * @param isFromRn
     * @return
     */
    public boolean delete(String id, boolean isFromRn, final MapCommonInterface mapCommonInterface) {
        CollectPoiDao collectPoiDao = getCollectPoiDao();
        String userId = getUserId();
        // The row is looked up with operate type 14 passed. Type 16 keeps the row, marked 14 with
        // the current time. Anything else deletes it by id.
        PoiCollectTbl tbl = collectPoiDao.getById(userId, id, 14);
        int time = TimeExchangeUtil.getNanaoTime();
        int deletedType = tbl.getOperateType();
        if (deletedType == 16) {
            collectPoiDao.updateOperatorTypeById(userId, id, 14, time);
        } else {
            collectPoiDao.deleteById(userId, id);
        }
        drawCollectIcon(mapCommonInterface);
        return true;
    }


    /**
     * 根据经纬度查询数据 只查询未删除的行
     *
     * @param mLat
     * @param mLng
     */
    public PoiCollectTbl queryNoDeleteResultByLatLng(double mLat, double mLng) {
        PoiCollectTbl item = null;
        // Returns the first match, or null when there is none.
        List<PoiCollectTbl> items = getCollectPoiDao().getCollectPois(getUserId(), 14, mLat, mLng);
        if (items != null && items.size() > 0) {
            item = items.get(0);
        }
        return item;
    }

    /**
     * 将未登录的收藏更新到用户名下
     */
	public void updateUserId() {
        // Each "-1" row gets its own try, so one failing row (the log text points to a poi the
        // user already has) does not stop the rest. The outer try logs a failed read. If called
        // while logged out, getUserId() is itself "-1" and the rows keep their owner.
        try {
            List<PoiCollectTbl> items = getCollectPoiDao().getAllCollectPoisByUserId("-1");
            if (items == null || items.isEmpty()) {
                return;
            }
            for (PoiCollectTbl item : items) {
                try {
                    getCollectPoiDao().updateUserId(getUserId(), "-1", item.getId());
                } catch (Exception e) {
                    LogUtils.e("PoiCollectHelper", "更新未登录收藏夹到登录用户，用户已存在相同poi", e);
                }
            }
        } catch (Exception e) {
            LogUtils.e("PoiCollectHelper", "更新未登录收藏到用户账号失败", e);
        }
	}

    public List<PoiCollectTbl> getPoiCollectTbls() {
        // 未删除的收藏按国家分组排序
        List<PoiCollectTbl> sortList_tmp = PoiCollectHelper.INSTANCE.queryNotDeleteList();
        Collections.sort(sortList_tmp, new CollectPoiComparator(null));
        ArrayList<String> countrys = new ArrayList<>();
        ArrayList<String> countrys_new = new ArrayList<>();
        ArrayList<ArrayList<PoiCollectTbl>> countryItems = new ArrayList<>();
        List<CountryItem> nativeElementsList = new ArrayList<>();
        MapManager.nativeGetDownloadTimeOrderCountryList(nativeElementsList);
        // 从已下载国家列表中移除中国
        if (nativeElementsList.size() > 0) {
            for (CountryItem item : nativeElementsList) {
                if ("China".equals(item.id)) {
                    // Only the first entry with id "China" is removed. Breaking right after the
                    // removal keeps the for-each loop from advancing over a changed list, which
                    // would throw ConcurrentModificationException.
                    nativeElementsList.remove(item);
                    break;
                }
            }
        }
        for (PoiCollectTbl poiCollectTbl : sortList_tmp) {
            // countrys collects distinct country strings in sorted first-seen order, and one empty
            // bucket is added for each. This keeps the bucket count equal to the final number of
            // countries.
            if (!countrys.contains(poiCollectTbl.getCountryStr())) {
                countrys.add(poiCollectTbl.getCountryStr());
                ArrayList<PoiCollectTbl> items = new ArrayList<>();
                countryItems.add(items);
            }
        }

        for (int i = 0; i < nativeElementsList.size(); i++) {
            // A downloaded region is matched when its region_cn string equals a collected country
            // string.
            String country_new = nativeElementsList.get(i).generateMwmMapInfo().getRegion_cn();
            for (int x = 0; x < countrys.size(); x++) {
                if (countrys.get(x).equals(country_new)) {
                    if (!countrys_new.contains(country_new)) {
                        countrys_new.add(country_new);
                    }
                    break;
                }
            }
        }
        for (String str : countrys_new) {
            if (countrys.contains(str)) {
                countrys.remove(str);
            }
        }
        // countrys_new now holds every distinct country exactly once, so its index x lines up with
        // bucket x in countryItems.
        for (String str : countrys) {
            countrys_new.add(str);
        }
        for (int i = 0; i < sortList_tmp.size(); i++) {
            PoiCollectTbl tbl = sortList_tmp.get(i);
            for (int x = 0; x < countrys_new.size(); x++) {
                if (tbl.getCountryStr().equals(countrys_new.get(x))) {
                    countryItems.get(x).add(tbl);
                    break;
                }
            }
        }
        sortList_tmp.clear();

        for (ArrayList<PoiCollectTbl> array : countryItems) {
            for (PoiCollectTbl poiCollectTbl : array) {
                sortList_tmp.add(poiCollectTbl);
            }
        }
        return sortList_tmp;
    }

    public static void showPoi(PoiCollectTbl item) {

        MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();
        try {
            // A poi id that does not parse, null included, throws NumberFormatException. In that
            // case both the id and the table name are skipped, because they share this try.
            builder.setPoiId(Long.valueOf(item.getPoiId()));
            builder.setPoiTable(item.getTableName());
        } catch (NumberFormatException e) {
        }
        // The address is looked up natively from the point's coordinates. The builder then marks
        // the map to move before the popup is shown.
        MapClickPoiBean bean = builder
                .setLatlng(new LatLng(item.getLat(), item.getLng()))
                .setAddress(MapFramework.nativeGetNameAndAddress4Point(item.getLat(),
                        item.getLng()))
                .setCategoryType(item.getPoiType())
                .setName(item.getCnName())
                .setCategoryType( item.getPoiType())
                .setForceMoveMapField()
                .build();

        PoiManager.showPoiPopup(bean);
    }

    public static void updateDB2Room(Context context) {
        try {
            // The owner id is read once, so every copied row goes to the user current at call
            // time, or "-1" if logged out.
            String useId = getUserId();
            // Copies rows from the older searchHistory.db, opened read-only, into the DAO. It
            // returns quietly when that file does not exist.
            File file = context.getDatabasePath("searchHistory.db");
            if (file == null || !file.exists()) {
                return;
            }
            String databasePath = file.getAbsolutePath();
            SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = database.rawQuery("SELECT * FROM POI_COLLECT_TBL", null);
            List<PoiCollectTbl> tbls = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Constructor arguments follow the legacy POI_COLLECT_TBL column positions 0 to
                // 15. Nullable text columns become null; a NULL number becomes 0.
                PoiCollectTbl tbl = new PoiCollectTbl( useId,
                        cursor.isNull(0) ? null : cursor.getString(0),
                        cursor.getString(1),
                        cursor.getDouble(2),
                        cursor.getDouble(3),
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.isNull(6) ? null : cursor.getString(6),
                        cursor.isNull(7) ? null : cursor.getString(7),
                        cursor.isNull(8) ? null : cursor.getString(8),
                        cursor.isNull(9) ? null : cursor.getString(9),
                        cursor.getInt(10),
                        cursor.getInt(11),
                        cursor.getInt(12),
                        cursor.isNull(13) ? null : cursor.getString(13),
                        cursor.getInt(14),
                        cursor.isNull(15) ? null : cursor.getString(15));
                tbls.add(tbl);
            }
            cursor.close();
            database.close();

            // The old file is left in place, so the method can run again. Rows equal to ones this
            // user already has are skipped, and the rest go through insertOrIgnore.
            if (!tbls.isEmpty()) {
                List<PoiCollectTbl> oldData = getCollectPoiDao().getAllCollectPoisByUserId(useId);
                for (PoiCollectTbl tbl: tbls) {
                    if (!oldData.contains(tbl)) {
                        getCollectPoiDao().insertOrIgnore(tbl);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or inserting is logged and not rethrown.
            LogUtils.e("PoiCollectHelper", "收藏夹数据迁移出错", e);
        }
    }
}
