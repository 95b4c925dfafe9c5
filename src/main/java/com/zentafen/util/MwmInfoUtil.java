/*
 * Loads the recommended-map list from a raw JSON resource with Gson and turns it into a display
 * list. A title item goes before the first entry, and another title goes wherever group_id differs
 * from the previous entry. A trailing "more" item of TYPE_LAST follows the last entry. A read or
 * parse failure is logged and, like an empty resource or JSON null, yields an empty list.
 */
package com.zentafen.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.bean.MapGridInfo;
import com.zentafen.util.FileUtils.IOUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 地图信息得util
 */
public class MwmInfoUtil {
    public static final String TAG = "MwmInfoUtil";

    /**
     * 从raw资源读取推荐下载的地图列表，并按组插入标题项
     *
     * @param context
     * @return
     */
    public static List<MapGridInfo> getMapGridInfos(Context context) {
        List<MapGridInfo> beforeMapGridInfos = null;
        try {
            byte[] buffer = IOUtil.readFullBytes(context.getResources().openRawResource(R.raw.downsuggest));
            if (buffer != null && buffer.length > 0) {
                // new String(buffer) decodes with the platform default charset.
                String content = new String(buffer);
                Gson gson = new Gson();
                beforeMapGridInfos = gson.fromJson(content, new TypeToken<List<MapGridInfo>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception:", e);
        }
        if (beforeMapGridInfos != null) {
            return getAfterMapGridInfos(beforeMapGridInfos);
        } else {
            return new ArrayList<MapGridInfo>();
        }
    }

    private static List<MapGridInfo> getAfterMapGridInfos(List<MapGridInfo> beforeMapGridInfos) {
        List<MapGridInfo> afterMapGridInfos = new ArrayList<MapGridInfo>();
        for (int i = 0; i < beforeMapGridInfos.size(); i++) {
            MapGridInfo info = beforeMapGridInfos.get(i);
            // The first entry gets the Asia title, and each later group change gets the world
            // title. Groups stay together only if the input is already ordered by group. Example:
            // ids 1,1,2,2 give title, A, B, title, C, D, more.
            if (i == 0) {
                afterMapGridInfos.add(new MapGridInfo(MwmApplication.get().getString(R.string.title_asia_hot_map), MapGridInfo.TYPE_TITLE));
            } else {
                if (beforeMapGridInfos.get(i - 1).getGroup_id() != info.getGroup_id()) {
                    afterMapGridInfos.add(new MapGridInfo(MwmApplication.get().getString(R.string.title_world_hot_map), MapGridInfo.TYPE_TITLE));
                }
            }
            afterMapGridInfos.add(info);
            // The "more" item is added only after the final entry, so an empty input list gets no
            // items at all.
            if (i == beforeMapGridInfos.size()-1){
                afterMapGridInfos.add(new MapGridInfo(MwmApplication.get().getString(com.elvator.library.R.string.more), MapGridInfo.TYPE_LAST));
            }

        }
        return afterMapGridInfos;
    }

}
