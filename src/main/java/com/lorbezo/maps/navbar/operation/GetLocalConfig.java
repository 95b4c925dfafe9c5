/*
 * Picks the bottom navigation bar configuration to load and hands its text to ConfigManager.
 * getLocalConfig scans the bar's download directory for a region's .txt/.png pair and for a
 * default pair, checking the images against MD5 values kept in shared preferences. It then loads
 * the region config, the default file, or, when neither pair is usable, a bundled JSON asset
 * chosen by UI language. converConfig reads a chosen file and forwards it with the activity stored
 * by the last getLocalConfig call, so getLocalConfig must run first.
 */
package com.lorbezo.maps.navbar.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.navbar.bean.NavBarConstants;
import com.dralabex.module.common.log.LogUtils;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.LanguageChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetLocalConfig {
    /**
     * Created eagerly when the class initializes. The shared-preferences field below is filled
     * during that same constructor run, so MwmApplication.get() must already return the
     * application object by then.
     */
    private static GetLocalConfig instance = new GetLocalConfig();

    private MwmActivity mMwmActivity;
    private String fileName;
    private String mRegionImageMd5Value = "";
    private String mDefaultMd5Value = "";

    private GetLocalConfig() {

    }

    public static GetLocalConfig getInstance() {
        return instance;
    }
    /**
     * Holds one MD5 string per region key plus a "default" key. Both are read at the start of each
     * getLocalConfig call.
     */
    private final SharedPreferences mSharedPreferences = MwmApplication.get().getSharedPreferences(
            "sp_navbar_image_md5", Context.MODE_PRIVATE);

    public void getLocalConfig(MwmActivity mwmActivity, final String regionID) {
        boolean hadMd5Value = false;
        if (mSharedPreferences != null) {
            // The MD5 check is switched on for both images as soon as either stored value is
            // non-empty, and each image is then compared only against its own key's value. With
            // both values empty, any image file that is present counts as valid.
            mRegionImageMd5Value = mSharedPreferences.getString(String.valueOf(regionID), "");
            mDefaultMd5Value = mSharedPreferences.getString("default", "");
            hadMd5Value = mRegionImageMd5Value.length() > 0 || mDefaultMd5Value.length() > 0;
        }

        boolean hadRegionImage = false;
        boolean hadRegionConfig = false;

        boolean hadDefaultImage = false;
        boolean hadDefaultConfig = false;


        // Stored so that converConfig and the asset branch can pass it on to ConfigManager.
        mMwmActivity = mwmActivity;
        //判断下载目录有无配置或图片
        File file = new File(NavBarConstants.BOTTOM_NAV_BAR_DIR);

        // listFiles returns null when the directory is missing or unreadable. That leaves every
        // flag false, so control falls through to the asset branch.
        File[] files = file.listFiles();

        if (files != null && files.length > 0) {
            for (File f : files) {
                fileName = f.getName();
                //检查当前区域及默认的配置和图片是否存在
                if (fileName.equals(regionID + ".txt")) {
                    hadRegionConfig = true;
                } else if (fileName.equals(regionID + ".png")) {
                    if (hadMd5Value) {
                        // An image whose MD5 does not match leaves hadRegionImage false. A region
                        // with a stale image therefore falls back to the default pair or to the
                        // bundled asset.
                        boolean checked = FileUtils.checkFileMd5(f, mRegionImageMd5Value, -1L);
                        if (checked) {
                            hadRegionImage = true;

                        }
                    } else {
                        hadRegionImage = true;

                    }
                } else if (fileName.equals("default.txt")) {
                    hadDefaultConfig = true;
                } else if (fileName.equals("default.png")) {
                    if (hadMd5Value) {
                        boolean checked = FileUtils.checkFileMd5(f, mDefaultMd5Value, -1L);
                        if (checked) {
                            hadDefaultImage = true;
                        }
                    } else {
                        hadDefaultImage = true;
                    }
                }

            }
        }


        //如果有,加载配置
        if ((hadRegionConfig && hadRegionImage) || (hadDefaultConfig && hadDefaultImage)) {
            // Example: with 86.txt, default.txt and default.png present but no 86.png,
            // hadRegionImage is false and the region pair fails. The default pair passes, and the
            // loop below loads default.txt under the "default" key.
            File specifieConfig = null;
            if (files != null && files.length > 0) {
                // This pass matches the default file by suffix. A region config, matched by exact
                // name and only with a valid region image, stops the loop at once. If the last
                // entry is reached first, the default file found so
                // far is used. specifieConfig is assigned before that check, so a default.txt in
                // the last slot is still picked up.
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];

                    if (f.getName().endsWith("default.txt")) {
                        specifieConfig = f;
                    }
                    // A region config is used only when its image was accepted. If the outer check
                    // passed through the default pair alone, no region match happens here, and the
                    // last entry triggers the default load.
                    if (hadRegionImage && f.getName().equals(regionID + ".txt")) {
                        converConfig(regionID, f);
                        break;
                    }
                    if (i == files.length - 1) {
                        converConfig("default", specifieConfig);
                        break;
                    }
                }
            }
        } else {
            //否则加载assets，更新配置
            InputStream is = null;
            InputStreamReader isr = null;
            try {
                // A Chinese UI gets the Chinese asset, and any other language gets the English
                // one. Either way the JSON is handed over under the "default" key, whatever
                // regionID was requested.
                if (LanguageChecker.isZH()) {
                    is = MwmApplication.get().getAssets().open("nav_bar_config_chn.json");
                } else {
                    is = MwmApplication.get().getAssets().open("nav_bar_config_en.json");
                }

                isr = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(isr);
                String singleLine = null;
                StringBuilder response = new StringBuilder();

                // readLine strips the line breaks and none are added back, so the asset's lines
                // are joined with no separator.
                while ((singleLine = bufferedReader.readLine()) != null) {
                    response.append(singleLine);
                }
                String json = response.toString();
                ConfigManager.getInstance().converCountryConfig("default", json, mMwmActivity);
            } catch (IOException e) {
                // On a read failure the error is only logged, and no config is passed to
                // ConfigManager.
                LogUtils.e("GetLocalConfig", e.getMessage());
                e.printStackTrace();
            } finally {

                try {
                    // is is closed before isr, which wraps it. Each is null-checked because the
                    // asset open can fail before either one is assigned.
                    if (is != null) {
                        is.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }

    }

    public void converConfig(String mRegionID, File mSpecifiFile) {
        // A null file, such as a default.txt that was never found by the scan, returns without
        // loading anything.
        if (mSpecifiFile == null) return;
        try {
            byte[] bytes = FileUtils.getBytesFromFile(mSpecifiFile);
            // The bytes are decoded with the platform default charset.
            String defaultConfig = new String(bytes);
            // mMwmActivity is whatever the most recent getLocalConfig call stored; it is null if
            // that method has never run.
            ConfigManager.getInstance().converCountryConfig(mRegionID, defaultConfig, mMwmActivity);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
