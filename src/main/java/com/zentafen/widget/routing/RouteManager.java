/*
 * Keeps recommended-route data unpacked from the recommendroutes.zip asset under
 * InnStore.ROOT_DIR, with fixed paths for the route JSON, its English variant and per-continent
 * images; checkAndUpdate re-extracts it, wiping the directory first when the stored version is
 * older.
 */
package com.zentafen.widget.routing;

import android.content.Context;

import com.lorbezo.util.InnStore;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.io.IOException;

public class RouteManager {
    public static final String RR_DIR = StrUtil.absPath(InnStore.ROOT_DIR, "recommendroutes");
    public static final String RR_JSON = StrUtil.absPath(RR_DIR, "routeinfo.json");
    public static final String RR_JSON_EN = StrUtil.absPath(RR_DIR, "routeinfo_en.json");

    public static String getRouteImagePath(String continent) {
        // For continent asia this yields RR_DIR/asia.png; the file's existence is not checked.
        return StrUtil.absPath(RR_DIR, continent + ".png");
    }

    public static void checkAndUpdate(Context context){
        int currentV = 3022503;
        int RecommendRouteVer = AppSp.getInt("RecommendRouteVer", 0);
        // Any stored RecommendRouteVer below currentV, including the default 0 on first run, means
        // the directory is deleted before extraction.
        boolean needUpdate = RecommendRouteVer < currentV;
        try {
            if(needUpdate){
                FileUtils.deleteDirectory(new File(RR_DIR));
            }
            // The flag passed is true only when no update was needed.
            FileUtils.unzipFromAssetsEx("recommendroutes.zip",new File(InnStore.ROOT_DIR),!needUpdate);
            // Stored only when unzipping raises no IOException, so after a failed update the next
            // call compares against the old version again and repeats the deletion.
            AppSp.putInt("RecommendRouteVer",currentV);
        } catch (IOException e) {
            LogUtils.e("RouteManager","unzip recommend route fail", e);
            LogUtils.e("RouteManager", "unzip recommend route fail", e);
        }
    }
}
