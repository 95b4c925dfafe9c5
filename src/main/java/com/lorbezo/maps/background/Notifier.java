/*
 * Builds and posts the app's map-download notifications: one for a download in progress and
 * several for success or failure. Each public method builds a PendingIntent into MwmActivity and
 * picks a localized message. It then hands both to placeNotification or
 * placeHighPriorityNotification, which share getBuilder for the common fields and post under a
 * fixed ID. Posting under an ID already shown replaces that notification, so the three failure
 * kinds overwrite one another, and cancelAppToBackground removes only the progress one.
 */
package com.lorbezo.maps.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.MwmMapInfo;

public final class Notifier
{
  /**
   * Notification IDs; the place methods also turn each one into a channel ID string, so for
   * example 777 becomes channel "777".
   */
  public static final int ID_BACKGROUND_DOWNLOADING = 666;
  public static final int ID_BACKGROUND_DOWNLOAD_DONE = 777;
  public static final int ID_BACKGROUND_DOWNLOAD_FAIL = 888;

  /**
   * Read once, when the class is first used, so MwmApplication.get() must already return the
   * application by then. Every builder, PendingIntent and system-service lookup below goes through
   * it.
   */
  private static final MwmApplication APP = MwmApplication.get();

  private Notifier() {}

  /**
   * Uses the generic ready text when the name is null or empty, and otherwise formats the name
   * into the progress text. Returns the posted notification to the caller.
   */
  public static Notification notifyDownloading(@Nullable String countryName)
  {
    String message = LibCommonCtx.getInstanceApp().getResources().getString(R.string.download_map_ready_notification_text);
    if (!TextUtils.isEmpty(countryName)) {
      message = String.format(LibCommonCtx.getInstanceApp().getResources().getString(R.string.download_map_progress_notification_text), countryName);
    }
    PendingIntent resultPendingIntent = null;
    // Android 12 (S) and later reject a PendingIntent that has no explicit mutability flag, so
    // FLAG_IMMUTABLE is added only on those versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, new Intent(APP,
              MwmActivity.class), Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
    } else {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, new Intent(APP,
              MwmActivity.class), Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return placeNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), message, resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOADING);
  }

  /**
   * Looks up the stored map record by the info's ID to build an intent that opens that map. isBack
   * selects the high-priority path, which also plays the default sound.
   */
  public static void notifyDownloadDone(@NonNull MwmMapInfo data,boolean isBack) {
    Mwmmap mwmmap = MapsmeDBUtil.getMwmmapOnMwmId(data.getId());
    Intent resultIntent = MwmActivity.getJumpToMapIntent(APP, mwmmap);
    PendingIntent resultPendingIntent = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
    } else {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    String message = LibCommonCtx.getInstanceApp().getResources().getString(R.string.download_map_done_text_out);
    String countryName = "";
    // Type 1 names a region and type 2 a state, and the local-language name is preferred, with the
    // English one used when it is empty. For example, type 2 with an empty state_cn and a state_en
    // of "Bavaria" formats "Bavaria". Any other type leaves the name as the empty string.
    if (data.getData_type() == 1) {
      countryName = data.getRegion_cn();
      if(TextUtils.isEmpty(countryName)){
        countryName = data.getRegion_en();
      }
    } else if (data.getData_type() == 2) {
      countryName = data.getState_cn();
      if(TextUtils.isEmpty(countryName)){
        countryName = data.getState_en();
      }
    }
    if(isBack) {
      placeHighPriorityNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name),  String.format(message,countryName), resultPendingIntent,Notifier.ID_BACKGROUND_DOWNLOAD_DONE);
    }else {
      placeNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), String.format(message,countryName), resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_DONE);
    }
  }

  public static void notifyDownloadTimeoutFail(@Nullable String countryName, boolean isBack) {
    // A tap opens the download manager screen, and countryName is formatted into the timeout text.
    Intent resultIntent = MwmActivity.getShowDownLoadManageFragmentIntent(APP);
    PendingIntent resultPendingIntent = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
    } else {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    String message = LibCommonCtx.getInstanceApp().getResources().getString(R.string.download_map_network_timeout_popupwindow_out);
    if(isBack){
      placeHighPriorityNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), String.format(message, countryName), resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_FAIL);
    }else {
      placeNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), String.format(message,countryName), resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_FAIL);
    }
  }
  /**
   * Follows the same flow as the timeout case, but uses the network-break text as it is, with no
   * country name.
   */
  public static void notifyDownloadBreakFail(boolean isBack) {
    Intent resultIntent = MwmActivity.getShowDownLoadManageFragmentIntent(APP);
    PendingIntent resultPendingIntent = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
    } else {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    String message = LibCommonCtx.getInstanceApp().getResources().getString(R.string.download_map_network_break_popupwindow_out);
    if(isBack){
      placeHighPriorityNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), message, resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_FAIL);
    }else {
      placeNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), message, resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_FAIL);
    }
  }

  /**
   * Shares ID_BACKGROUND_DOWNLOAD_FAIL, so an unzip failure replaces any download failure still
   * shown.
   */
  public static void notifyUnzipFailed(boolean isBack) {
    PendingIntent resultPendingIntent = null;
    Intent resultIntent = MwmActivity.getShowDownLoadManageFragmentIntent(APP);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
    } else {
      resultPendingIntent = PendingIntent.getActivity(APP, 0, resultIntent,
              Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    String message = LibCommonCtx.getInstanceApp().getResources().getString(R.string.unzip_map_failed_out);
    if(isBack){
      placeHighPriorityNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), message, resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_FAIL);
    }else {
      placeNotification(LibCommonCtx.getInstanceApp().getResources().getString(R.string.app_name), message, resultPendingIntent, Notifier.ID_BACKGROUND_DOWNLOAD_FAIL);
    }
  }

  /**
   * Removes only the ongoing-download notification; the done and failure notifications stay.
   */
  public static void cancelAppToBackground()
  {
    getNotificationManager().cancel(ID_BACKGROUND_DOWNLOADING);
  }

  /**
   * Adds high priority and the default sound to the common builder, then posts the same way
   * placeNotification does.
   */
  private static Notification placeHighPriorityNotification(String title, String message, @NonNull PendingIntent intent,int tag) {
    NotificationCompat.Builder builder = getBuilder(title, message, intent);
    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    builder.setDefaults(Notification.DEFAULT_SOUND);
    // Notification channels exist from Android 8 (O) on. Creating a channel under an existing ID
    // only updates that channel's name, so this call can repeat on every post.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel(tag + "", title, importance);
      getNotificationManager().createNotificationChannel(channel);
    }
    Notification notification = builder.build();
    // Set after build() so that tapping the notification dismisses it.
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    getNotificationManager().notify(tag, notification);
    return notification;
  }

  private static Notification placeNotification(String title, String message, @NonNull PendingIntent intent,int tag)
  {
    NotificationCompat.Builder builder = getBuilder(title, message, intent);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel(tag + "", title, importance);
      getNotificationManager().createNotificationChannel(channel);
    }
    Notification notification = builder.build();
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    getNotificationManager().notify(tag, notification);
    return notification;
  }

  /**
   * Expanded variant that shows the whole text through BigTextStyle; unlike the other place
   * methods, it creates no channel and sets no flags.
   */
  private static void placeBigNotification(String title, String text, @NonNull PendingIntent intent,int tag)
  {
    NotificationCompat.Builder builder = getBuilder(title, text, intent)
        .setStyle(new NotificationCompat.BigTextStyle()
                      .bigText(text));
    Notification notification = builder.build();
    getNotificationManager().notify(tag, notification);
  }

  /**
   * Sets the fields every notification shares: small icon, title, text, ticker, event category,
   * tap intent and the fixed channel ID "com.dralabex.map.low".
   */
  private static NotificationCompat.Builder getBuilder(String title, String message, @NonNull PendingIntent intent)
  {
    return new NotificationCompat.Builder(APP)
        .setAutoCancel(true)
        .setSmallIcon(R.drawable.dralabex_icon)
        .setContentTitle(title)
        .setContentText(message)
        .setTicker(getTicker(title, message))
        .setCategory(NotificationCompat.CATEGORY_EVENT)
        .setContentIntent(intent).setChannelId("com.dralabex.map.low");
  }

  @NonNull
  private static CharSequence getTicker(final String title, final String message)
  {
    // Picks the right-to-left or left-to-right ticker template according to StrUtil.isRtl() and
    // formats the title and message into it.
    return APP.getString(StrUtil.isRtl() ? R.string.notification_ticker_rtl : R.string.notification_ticker_ltr,
                             title, message);
  }

  private static NotificationManager getNotificationManager()
  {
    // Looked up from the application on each call rather than cached.
    return (NotificationManager)APP.getSystemService(Context.NOTIFICATION_SERVICE);
  }
}
