/*
 * Watches the system image tables for new rows, picks out screenshots, and hands them to a
 * Callback. register starts a HandlerThread and attaches two MediaContentObserver instances
 * (internal and external storage), so every onChange runs on that thread. On each change,
 * handleMediaContentChange reads the newest row and passes its path to checkScreenShot, which
 * rejects the row when the app is in the background, when no keyword is in the path, or when the
 * path was already reported. An accepted path goes to onScreenShot, and if that returns false,
 * decodeImg retries until the file decodes and then delivers a Bitmap scaled to the display. Call
 * register before unregister; the mCallbackPaths list is shared across threads under its own lock.
 */
package com.lorbezo.maps.screenshotShare;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.zentafen.common.background.BackgroundMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All KEYWORDS are lowercase because checkScreenShot lowercases the path before matching with
 * contains.
 */
public class ScreenShotHelper {
    /**
     * 读取媒体数据库时需要读取的列
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };
    /**
     * 截屏依据中的路径判断关键字
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * 日志TAG
     */
    private static final String TAG = "ScreenshotObserver";

    /**
     * Supplies the ContentResolver for queries and observer registration, and the display used for
     * scaling. It is held from construction onward.
     */
    private Activity mActivity;

    /**
     * 截屏回调接口
     */
    private Callback mCallback;

    /**
     * 开始监听的时间戳
     */
    private long mStartListenTime;

    /**
     * 已回调过的截屏路径
     */
    private final List<String> mCallbackPaths = new ArrayList<>();
    /**
     * 是否已注册
     */
    private boolean mIsRegistered;
    /**
     * Both callbacks of Callback and the decode retries run on this thread, not the main thread,
     * so receivers must post any UI work themselves.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * 内部存储器内容观察者
     */
    private ContentObserver mInternalObserver;

    /**
     * 外部存储器内容观察者
     */
    private ContentObserver mExternalObserver;

    /**
     * Nothing is observed until register is called.
     */
    public ScreenShotHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 创建并启动截屏监听
     *
     * @param callback
     */
    public ScreenShotHelper register(Callback callback) {
        mCallback = callback;

        // The thread must be started before getLooper, which the Handler needs.
        mHandlerThread = new HandlerThread("ScreenShotHelper");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        // Each observer keeps its own URI so that handleMediaContentChange queries only the table
        // that reported the change.
        mInternalObserver = new MediaContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, mHandler);
        mExternalObserver = new MediaContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mHandler);
        mActivity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false, mInternalObserver
        );
        mActivity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false, mExternalObserver
        );

        // Clearing lets paths reported in an earlier session be reported again; the lock matters
        // because the observer thread also uses this list.
        synchronized (mCallbackPaths) { mCallbackPaths.clear(); }
        mStartListenTime = System.currentTimeMillis();
        mIsRegistered = true;

        // Returns this so that construction and registration can be chained.
        return this;
    }

    /**
     * 停止截屏监听
     */
    public void unregister() {
        // The guard makes a second call, or a call before register, do nothing instead of
        // unregistering null observers.
        if (mIsRegistered) {
            mStartListenTime = 0L;
            synchronized (mCallbackPaths) { mCallbackPaths.clear(); }
            mActivity.getContentResolver().unregisterContentObserver(mInternalObserver);
            mActivity.getContentResolver().unregisterContentObserver(mExternalObserver);
            mIsRegistered = false;
            // quit drops any decode retries still queued on mHandler, so no Bitmap arrives after
            // unregistering.
            mHandlerThread.quit();
            // An in-flight handleMediaRowData or decodeImg reads mCallback, sees null, and skips
            // delivery.
            mCallback = null;

        }
    }

    /**
     * 处理媒体数据库的内容改变
     */
    private void handleMediaContentChange(Uri contentUri) {
        // Reads only the newest row by DATE_ADDED, then hands its path and DATE_TAKEN to
        // handleMediaRowData.
        Cursor cursor = null;
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, sort and limit go through query arguments: descending
                // DATE_ADDED, one row.
                Bundle args = new Bundle();
                args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                args.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = mActivity.getContentResolver().query(
                        contentUri, MEDIA_PROJECTIONS, args, null);
            } else {
                // On older APIs, "limit 1" is appended to the sort order string to get the same
                // single newest row.
                cursor = mActivity.getContentResolver().query(
                        contentUri, MEDIA_PROJECTIONS, null, null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            }
            // A null cursor means the query could not run, so the change is ignored.
            if (cursor == null) {
                return;
            }
            // An empty table gives no row to check.
            if (!cursor.moveToFirst()) {
                return;
            }

            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);

            handleMediaRowData(data, dateTaken);

        } catch (Exception e) {
            // Any failure is only printed, so one bad change does not stop the observer thread
            // from handling later ones.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 处理获取到的一行数据
     */
    private void handleMediaRowData(String data, long dateTaken) {
        // A screenshot reaches the callback only when checkScreenShot accepts it and a callback is
        // still set.
        if (checkScreenShot(data, dateTaken)) {
            if (mCallback != null) {
                log("获取到截屏的时间:" + System.currentTimeMillis());
                // Returning true tells this helper the caller is done; false asks for the Bitmap
                // through onDecodeImg.
                if (!mCallback.onScreenShot(data, dateTaken)) {
                    decodeImg(data);
                }
            }
        } else {
            log("Not screenshot event");
        }
    }

    /**
     * The handler given to super makes onChange run on mHandlerThread. Each notification triggers
     * a fresh query, and duplicate notifications for one image are collapsed by checkCallback.
     */
    private class MediaContentObserver extends ContentObserver {

        private Uri mContentUri;

        public MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }

    /**
     * 判断是否为截屏
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        /*
         * 判断依据一: 判断监听外部图片是否包含截屏例如 Screenshots
         */
        if (TextUtils.isEmpty(data)) {
            // Rows without a path can't be matched against KEYWORDS.
            return false;
        }
        //当用户在后台时，就不去截屏，防止用户退到后台再截屏其他的界面
        if (BackgroundMonitor.getInstance().isBackground()) {
            // BackgroundMonitor is consulted so that images captured while the app is in the
            // background are ignored.
            log("应用在后台，不需要截屏，防止用户在截屏其他的界面");
            return false;
        }
        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        for (String keyWork : KEYWORDS) {
            // The first matching keyword decides the result. For example,
            // ".../Pictures/Screenshots/Screenshot_1.png" lowercases to contain "screenshot": it
            // passes the first time and is rejected on every repeat.
            if (data.toLowerCase().contains(keyWork)) {
                boolean alreadyReported = checkCallback(data);
                log("{\"method\":\"checkScreenShot\",\"data\":\"" + data + "\",\"duringTime\":" + (System.currentTimeMillis() - dateTaken)+",\"check_callback\":" + alreadyReported+ "}");
                // Rejects the path if checkCallback has seen it, and records it otherwise.
                return !alreadyReported;
            }
        }
        return false;
    }

    /**
     * Returns true when imagePath was already seen; otherwise records it and returns false.
     * Checking and adding happen under one lock.
     */
    private boolean checkCallback(String imagePath) {
        synchronized (mCallbackPaths) {
            if (mCallbackPaths.contains(imagePath)) {
                return true;
            }
            // 大于 20 开始移除最前面的 5 个
            if (mCallbackPaths.size() >= 20) {
                // Caps the list at 20 entries: at size 20, the five oldest are removed before
                // adding, leaving 16.
                for (int i = 0; i < 5; i++) {
                    mCallbackPaths.remove(0);
                }
            }
            // A path is recorded before the callback runs, so a second notification for the same
            // image is rejected.
            mCallbackPaths.add(imagePath);
            return false;
        }
    }

    private void decodeImg(String data) {
        decodeImg(data, 0);
    }

    /**
     * 解析截屏的图片
     *
     * @param data
     */
    private void decodeImg(final String data, final int count) {
        // Allows at most 30 attempts (count 0 to 29), 100 ms apart on mHandler, about 3 s in
        // total. This waits for a file that may not exist or decode yet when its row appears.
        // After the last attempt it gives up without calling back.
        File file = new File(data);
        if (count < 30) {
            if (file.exists() == false) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        decodeImg(data, count + 1);
                    }
                }, 100);
            } else {
                // The first pass reads only the dimensions; decodeFile returns null here by
                // design.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap origin = BitmapFactory.decodeFile(data, options);
                // A positive width means the header is readable, so the full decode is attempted.
                if (options.outWidth > 0) {
                    options.inJustDecodeBounds = false;
                    // RGB_565 uses 2 bytes per pixel instead of 4, at the cost of alpha.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    origin = BitmapFactory.decodeFile(data, options);
                }
                // origin is null either because the header was unreadable or because the full
                // decode failed; both cases are retried.
                if (origin == null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            decodeImg(data, count + 1);
                        }
                    }, 100);
                } else {
                    // mCallback is read once, so an unregister on another thread between the check
                    // and the call can't cause a null dereference.
                    Callback callback = this.mCallback;
                    if (callback != null) {
                        log("截屏转Bitmap的时间:" + System.currentTimeMillis());

                        /**
                         *   截图的Bitmap大小可能和手机的分辨率不一致，
                         *   所以按屏幕分辨率计算宽高的缩放比例
                         */
                        float ratioX = (float) getDisplaySize(mActivity).x /  options.outWidth;
                        // Scales each axis to the display size. For example, a 1080x2340 image on
                        // a 1080x2160 display gives ratioX 1.0 and ratioY about 0.923.
                        float ratioY = (float) getDisplaySize(mActivity).y /  options.outHeight;

                        Matrix matrix = new Matrix();
                        matrix.postScale(ratioX, ratioY);
                        Bitmap bitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
                        // createBitmap can return the same instance when no scaling is needed; the
                        // source is recycled only when a new bitmap was made.
                        if(bitmap != origin ){
                            origin.recycle();
                        }
                        callback.onDecodeImg(bitmap);
                    }

                }
            }
        }

    }


    /**
     * 返回NavigationBar是否显示
     *
     * @param activity
     * @return
     */
    public  boolean isNavigationBarShow(Activity activity) {
        // On API 17 and above, a gap between the real display height and the usable height is
        // taken to mean a bar is showing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        }else {
            // On older APIs, a bar is assumed only when the device has neither a permanent menu
            // key nor a back key.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            }else {
                return true;
            }
        }
    }

    /**
     * 底部虚拟栏的高度
     *
     * @param activity
     * @return
     */
    public  int getNavigationBarHeight(Activity activity) {
        // Returns 0 when isNavigationBarShow is false; otherwise it looks up the platform dimen
        // "navigation_bar_height" by name.
        if (!isNavigationBarShow(activity)) {

            return 0;
        }
        Resources r = activity.getResources();
        int id = r.getIdentifier("navigation_bar_height", "dimen", "android");
        return r.getDimensionPixelSize(id);
    }


    /**
     * 手机的分辨率
     *
     * @param activity
     */
    public Point getDisplaySize(Activity activity) {
        Point point = new Point();
        // getSize gives the area usable by the app, which can be smaller than the getRealSize
        // value used in isNavigationBarShow.
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Both methods are called on the helper's background thread.
     */
    public interface Callback {
        /**
         * 回调函数
         *
         * @param data
         * @param dateTaken
         * @return true表示已处理, 不再解析截屏图片
         * false表示继续解析截屏图片
         */
        boolean onScreenShot(String data, long dateTaken);

        /**
         * Receives the scaled Bitmap; this helper keeps no reference to it afterward.
         */
        void onDecodeImg(Bitmap bitmap);
    }

    /**
     * The empty body makes every log call a no-op, though the message strings are still built.
     */
    public void log(String log) {
    }
}
