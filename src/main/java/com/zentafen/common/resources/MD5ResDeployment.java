/*
 * Deploys the bundled resource files listed in the asset res.md5 to the storage and inner
 * directories. When the stored Md5ResVer is below the app's version code, deploy first deletes a
 * fixed set of stored files and the supercache directory, then records the new version. Each line
 * of res.md5 becomes a ResItem, and only items whose file on disk fails its md5 check are kept.
 * Only those entries are extracted from the asset res.zip. The returned map holds the items that
 * needed deployment, keyed by name; files still missing after extraction are only logged.
 */
package com.zentafen.common.resources;

import android.content.Context;

import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Constants;
import com.lorbezo.util.InnStore;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.utils.AppUtils;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 部署资源文件, 详情请参照 res.md5
 */
public class MD5ResDeployment {
    private static final String TAG = MD5ResDeployment.class.getSimpleName();

    /**
     * Parsed from a line of the form "name,path,md5". A line with fewer than three fields throws
     * ArrayIndexOutOfBoundsException. The name is later matched against zip entry names.
     */
    public static class ResItem {
        //文件名
        final String name;
        //文件名，含路径
        final String deployPath;
        //md5标识
        final String md5;

        ResItem(String md5Line) {
            String[] ret = md5Line.split(",");
            //文件名
            name = ret[0];
            //文件名，含路径
            deployPath = getDeployPath(ret[1]);
            //md5标识
            md5 = ret[2];
        }
    }


    public static Map<String, ResItem> deploy(Context context) throws IOException {

        //如果版本号变化，则删除 Dralabex_STORAGE_DIR 下 'sdf.db' ,'admin_area_tbl_alias.db','settings.ini','supercache/'(文件夹)
        // 这儿资源出现变化需要进行更新
        if (AppSp.getInt("Md5ResVer", 0) < AppUtils.getCurrentVersionCode(context)) {

            LogUtils.d(TAG, "更新资源  Md5ResVer");

            //删除sdf.db
            File path = new File(Constants.Dralabex_STORAGE_DIR, "sdf.db");
            path.delete();
            path = new File(Constants.Dralabex_STORAGE_DIR, "admin_area_tbl_alias.db");
            path.delete();
            path = new File(Constants.Dralabex_STORAGE_DIR, "settings.ini");
            path.delete();

            FileUtils.deleteDirectory(new File(StrUtil.absPath(Constants.Dralabex_STORAGE_DIR, "supercache")));
            //过期资源都删掉了，可更新版本号
            AppSp.putInt("Md5ResVer", AppUtils.getCurrentVersionCode(context));
        }

        String res = FileUtils.readAssetFile("res.md5");
        if (res == null) {
            throw new IOException("无法读取res.md5");
        }
        Map<String, ResItem> items = new HashMap<>();

        // Any line that cannot be parsed, or whose path has neither prefix, throws out of deploy.
        for (String md5Line : res.split("\n")) {
            ResItem item = new ResItem(md5Line);
            if (FileUtils.checkFileMd5(new File(item.deployPath), item.md5, 0) == false) {
                items.put(item.name, item);
            } else {
                LogUtils.i(TAG, "check " + item.deployPath + " ok.");
            }
        }
        //拷贝数据库,资源等
        if (items.isEmpty() == false) {
            unzipItem(context, "res.zip", items);
        }
        for (ResItem item : items.values()) {
            File file = new File(item.deployPath);
            if (file.exists() == false) {
                LogUtils.e(TAG, "file not exists:" + item.name);
            }
        }
        return items;
    }

    /**
     * For example, "sdcard/a.db" becomes Dralabex_STORAGE_DIR + "/a.db" and "inner/b.db" becomes
     * InnStore.ROOT_DIR + "/b.db". Any other prefix throws.
     */
    private static String getDeployPath(String path) throws IllegalStateException {
        //inner是把资产文件复制到安装目录下的路径
        //sdcard是资产拷贝到：Dralabex_STORAGE_DIR
        if (path.startsWith("sdcard")) {
            // Only the leading prefix text is swapped.
            return Constants.Dralabex_STORAGE_DIR + path.substring("sdcard".length());
        } else if (path.startsWith("inner")) {
            return InnStore.ROOT_DIR + path.substring("inner".length());
        } else {
            throw new IllegalStateException("必须指定部署目录");
        }
    }

    private static void unzipItem(Context context, String zipFileName, Map<String, ResItem> items) throws IOException {
        String s = "";
        try (ZipInputStream is = new ZipInputStream(new BufferedInputStream(context.getAssets().open(zipFileName)))) {
            byte[] buffer = new byte[4096];
            // index counts the files written. Reading stops once it equals items.size(), so the
            // rest of the zip is not scanned. Directories and entries not in the map are skipped.
            for (int index = 0; ; ) {
                ZipEntry entry = is.getNextEntry();
                if (entry == null) {
                    break;
                }
                if (entry.isDirectory()) {
                    continue;
                }
                ResItem item = items.get(entry.getName());
                if (item == null) {
                    continue;
                }
                s = "name:" + item.name + " path: " + item.deployPath;
                LogUtils.i(TAG, "deploy " + item.deployPath);
                File f = new File(item.deployPath);
                // Any existing file is removed and its parent directories are created before
                // writing. The read loop copies only the current entry, since ZipInputStream
                // returns -1 at the end of each entry.
                f.delete();
                f.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(f);) {
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                }

                index++;
                if (index == items.size()) {
                    break;
                }
            }
        }catch (IOException e){
            // s holds the last item that extraction started, so the upload names it before the
            // exception is rethrown to deploy's caller.
            UploadTask.uploadError("LoadingActivity","发生错误时deploy名字和路径:"+s);
            throw e;
        }
    }
}
