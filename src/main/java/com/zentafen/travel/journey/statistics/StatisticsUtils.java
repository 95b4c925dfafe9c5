/*
 * Keeps a per-user log of app events as comma-separated lines on external storage. saveUserEvent
 * appends a line, readUserEvent returns the whole file for upload, and removeFile cuts off the
 * part an upload confirmed. Save and remove are synchronized on the single instance, so a trim
 * cannot interleave with an append, but readUserEvent is not synchronized. The file name is taken
 * from the user ID once, when the instance is first created.
 */
package com.zentafen.travel.journey.statistics;

import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.dralabex.module.common.network.NetworkMonitor;
import com.zentafen.util.SDCardHelper;
import com.zentafen.util.UserManager;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Singleton that appends one comma-separated line per event to a per-user text file, and reads it
 * or drops the uploaded lines from it.
 */
public class StatisticsUtils {

    private String FILE_NAME = UserManager.getUserID() + ".txt";
    private String DIR_NAME = "DralabexMap" + File.separator + "UserStatistics";
    private String FILE_PATH = Constants.Dralabex_STORAGE_DIR + File.separator +  "UserStatistics" + File.separator + FILE_NAME;
    private static StatisticsUtils sStatisticsUtils;

    /**
     * Creates the instance lazily under a class lock on first use; that first creation fixes the
     * paths above.
     */
    public static StatisticsUtils getInstance(){
        if (sStatisticsUtils == null){
            synchronized (StatisticsUtils.class){
                if (sStatisticsUtils == null){
                    sStatisticsUtils = new StatisticsUtils();
                }
            }
        }
        return sStatisticsUtils;
    }

    private StatisticsUtils() { }

    public synchronized boolean saveUserEvent(String mEvent, String mEventValue) {
        String content = initData(mEvent, mEventValue);

        // Rewrites the whole file each time: the old contents are read, the new line is added at
        // the end, and everything is saved back.
        if (SDCardHelper.isFileExist(FILE_PATH)){
            byte[] bytes = SDCardHelper.loadFileFromSDCard(FILE_PATH);
            String strLast = new String(bytes);
            if (strLast.length() > 0){
                content = strLast + content;
            }
        }

        if (content != null && content.length() > 0){
            // The bytes are kept in a static field and then written; the method returns the
            // storage helper's success flag.
            sContentBytes = content.getBytes();
        }

        return SDCardHelper.saveFileToSDCardCustomDir(sContentBytes, DIR_NAME, FILE_NAME);
    }

    private static byte[] sContentBytes;
    private String initData(String mEvent, String mEventValue) {
        // ZONE_OFFSET is in milliseconds and leaves out daylight saving. Integer division keeps
        // whole hours, so +5:30 (19800000 ms) is written as 5 and -3:30 as -3.
        int offset = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
        // 0: offline, 1: mobile network, 2: wifi
        int network_type;
        if (NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
            if (NetworkMonitor.isWifiConnected(MwmApplication.get())) {
                network_type = 2;
            } else {
                network_type = 1;
            }
        } else {
            network_type = 0;
        }
        // Whole seconds since the epoch; the milliseconds are dropped.
        long time = System.currentTimeMillis() / 1000;
        // Line layout: event,value,seconds,hourOffset,userId,networkType and a newline, e.g.
        // open,map,T,1,42,2 for a user on wifi one hour ahead of UTC.
        return mEvent + "," + mEventValue + "," + time + "," + offset + "," + UserManager.getUserID() + "," + network_type + "\n";
    }

    /**
     * Returns null, not an empty array, when no file exists yet.
     */
    public byte[] readUserEvent(){
        if (SDCardHelper.isFileExist(FILE_PATH)){
            return SDCardHelper.loadFileFromSDCard(FILE_PATH);
        } else {
            return null;
        }
    }

    /**
     * Drops the uploaded events from the file. Events saved after them stay; with none, the file
     * is deleted. Returns false when there is no file.
     */
    public synchronized boolean removeFile(byte[] uploaded){
        if (SDCardHelper.isFileExist(FILE_PATH)){
            String content = new String(SDCardHelper.loadFileFromSDCard(FILE_PATH));
            String sent = new String(uploaded);
            // Example: file a\nb\n and sent a\n leave b\n saved back. When the file equals the
            // sent bytes, or does not start with them, the whole file is removed instead.
            if (content.length() > sent.length() && content.startsWith(sent)){
                return SDCardHelper.saveFileToSDCardCustomDir(content.substring(sent.length()).getBytes(), DIR_NAME, FILE_NAME);
            }
            return SDCardHelper.removeFileFromSDCard(FILE_PATH);
        } else {
            return false;
        }
    }
}
