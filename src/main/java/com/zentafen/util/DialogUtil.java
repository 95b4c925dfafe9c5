/*
 * Builds and shows the app's alert and progress dialogs: cache clearing, map update and download
 * prompts, location and high-accuracy location prompts, storage warnings, settings and
 * notification prompts, language selection and map-unzip failure. The static methods build a fresh
 * AlertDialog on each call and wire its buttons to callbacks, settings screens or app actions. The
 * location prompts are the exception: the single enum constant holds both location dialogs and the
 * time the last of them was dismissed, which it records as their dismiss listener. showGpsSetting
 * reads that time so a prompt will not reopen within 800 ms of a dismissal, and dismissGpsDialog
 * closes whichever location dialog is open.
 */
package com.zentafen.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.LocationUtils;
import com.lorbezo.util.log.DebugLogger;
import com.lorbezo.util.log.Logger;
import com.dralabex.map.R;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.sdk.MapboxUtils;
import com.zentafen.common.resources.Upgrade245V;
import com.zentafen.feature.download.utils.DownloadMapUtils;
import com.zentafen.ui.fragment.SettingFragment;

public enum DialogUtil implements DialogInterface.OnDismissListener {
  /**
   * Every caller of the instance methods goes through this one constant, so gpsDialog,
   * gpsHighDialog and lastTimeShowGps are shared across the process.
   */
  INSTANCE;
  private final Logger mLogger = new DebugLogger("DialogUtil");

  public static void askCleanCache(Activity mActivity) {
    new AlertDialog.Builder(mActivity)
        .setTitle(com.lorbezo.maps.R.string.clean_map_cache_title)
        .setMessage(com.lorbezo.maps.R.string.clean_cache_message)
        .setPositiveButton(com.dralabex.supermap.R.string.ok, (dialog, which) -> {
          dialog.dismiss();
          // The cache is cleared first, and the app restart is then scheduled 800 ms later on the
          // UI thread, after this dialog has already been dismissed.
          MapboxUtils.clearMapboxCache(mActivity);
          UiThread.runLater(() -> {
            AppUtil.restartApp(mActivity);
          }, 800);
        })
        .setNegativeButton(R.string.cancel, (dialog, which) -> {
          dialog.dismiss();
        })
        .create()
        .show();
  }

  public static void askUpdateMap(Context mContext, final Upgrade245V.ClickListener mClickListener) {
    new AlertDialog.Builder(mContext)
        .setTitle(com.lorbezo.maps.R.string.map_update)
        .setMessage(com.lorbezo.maps.R.string.map_update_message)
        .setPositiveButton(com.lorbezo.maps.R.string.sure_download, (dialog, which) -> {
          dialog.dismiss();
          // Only the positive button starts the download, and mClickListener is called without a
          // null check, so callers must pass one; "ask later" just closes the dialog.
          mClickListener.onDownload();
        })
        .setNegativeButton(com.lorbezo.maps.R.string.ask_later, (dialog, which) -> {
          dialog.dismiss();
        })
        .create()
        .show();
  }

  /**
   * Kept so later calls can tell whether a location prompt is already visible and so
   * dismissGpsDialog can close it.
   */
  AlertDialog gpsDialog;
  AlertDialog gpsHighDialog;
  AlertDialog routFailDialog;
  /**
   * Time in ms of the last dismissal of either location dialog, set by onDismiss; it is 0 until
   * the first dismissal, so the first showGpsSetting call is never throttled.
   */
  long lastTimeShowGps = 0;
  /**
   * Minimum gap in ms between a location dialog being dismissed and showGpsSetting opening one
   * again.
   */
  int during = 800;

  /**
   * 定位服务或GPS未开启时，提示前往设置开启
   */
  public void showGpsSetting(final Context context) {
    // Example: a dialog dismissed at 10,000 ms and a call at 10,500 ms gives 500 < 800, so nothing
    // is shown; a call at 10,900 ms passes this check.
    if (System.currentTimeMillis() - lastTimeShowGps < during) {
      mLogger.d("NavigationController showGpsSetting no show dialog");
      return;
    }
    mLogger.d("NavigationController showGpsSetting start");
    // MwmActivity.getInstance() is dereferenced here without a null check, so this path needs the
    // activity instance to exist.
    if (MwmActivity.getInstance().containGuide()) {
      mLogger.d("NavigationController GuideFragment showing");
      return; //启动导航遮罩时候，不唤起其他的dialog
    }
    if (gpsDialog != null && gpsDialog.isShowing()) {
      return;
    }

    // The prompt appears only if location services are off or GPS is not enabled; when both are
    // on, the method does nothing and leaves gpsDialog as it was.
    if (!LocationUtils
        .areLocationServicesTurnedOn() || !LocationUtils.isGpsOpen(MwmActivity.getInstance())) {
      // Falls back from the location settings screen to the security settings screen; if neither
      // resolves on the device, no dialog is shown because its button would have nowhere to go.
      Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      if (intent.resolveActivity(context.getPackageManager()) == null) {
        intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
          return;
        }
      }
      final Intent finIntent = intent;
      gpsDialog = new AlertDialog.Builder(context).setTitle(com.lorbezo.maps.R.string.enable_location_service)
          .setMessage(com.lorbezo.maps.R.string.location_is_disabled_long_text).setPositiveButton(
              com.lorbezo.maps.R.string.connection_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  context.startActivity(finIntent);
                  dialog.dismiss();
                  UploadTask.uploadMP("main.home.locationToast.setting");
                }
              }).setNegativeButton(com.lorbezo.maps.R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The close button only logs; AlertDialog closes itself after any button click, and
              // that dismissal still reaches onDismiss.
              UploadTask.uploadMP("main.home.locationToast.cancel");
            }
          }).show();
      // Analytics events: one when the prompt is shown, and one for each button, keyed by which
      // button was tapped.
      UploadTask.uploadMP("main.home.locationToast");
      // With this enum as listener, every dismissal updates lastTimeShowGps, whether it comes from
      // a button, the back key or dismissGpsDialog.
      gpsDialog.setOnDismissListener(this);
    }
  }

  /**
   * 提示开启高精度定位
   */
  public void showGpsHighDialog(final Context context) {
    // Gives way to the general location prompt while it is visible; this high-accuracy prompt is
    // not itself throttled by lastTimeShowGps.
    if (gpsDialog != null && gpsDialog.isShowing()) {
      return;
    }

    if (gpsHighDialog != null && gpsHighDialog.isShowing()) {
      return;
    }

    // Uses the same settings-screen fallback as showGpsSetting, and shows nothing when neither
    // screen resolves.
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    if (intent.resolveActivity(context.getPackageManager()) == null) {
      intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
      if (intent.resolveActivity(context.getPackageManager()) == null) {
        return;
      }
    }
    final Intent finIntent = intent;
    gpsHighDialog = new AlertDialog.Builder(context).setTitle(R.string.wraning_tips)
        .setMessage(com.lorbezo.maps.R.string.location_high_is_disabled_long_text).setPositiveButton(
            com.lorbezo.maps.R.string.connection_settings, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                context.startActivity(finIntent);
                dialog.dismiss();
              }
            }).setNegativeButton(com.lorbezo.maps.R.string.close, null).show();
    // Dismissing this dialog also sets lastTimeShowGps, so it starts the 800 ms quiet period for
    // showGpsSetting as well.
    gpsHighDialog.setOnDismissListener(this);
  }

  public void dismissGpsDialog() {
    try {
      // Acts only while the main activity exists and has window focus, and closes at most one
      // dialog per call, checking gpsDialog first; any exception from the checks or the dismiss is
      // ignored.
      if (MwmActivity.getInstance() != null && MwmActivity.getInstance().hasWindowFocus()) {
        if (gpsDialog != null && gpsDialog.isShowing()) {
          gpsDialog.dismiss();
        } else if (gpsHighDialog != null && gpsHighDialog.isShowing()) {
          gpsHighDialog.dismiss();
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Returns false and shows wording as a warning when free external storage, in whole MB, is
   * positive but below mb; otherwise it returns true.
   */
  public static boolean checkSizeLimit(Context context, int mb, String wording) {
    SDCardUtils.getDralabexSDCardDir(context);
    long availableSize = SDCardUtils.getSdcardAvaiableSize(Environment.getExternalStorageDirectory().getAbsolutePath());
    // bytes -> MB
    long currentPkgFileAvaiableSize = availableSize / 1048576L;

    // Example: 500 MB free with mb = 1024 returns false and warns, while 2048 MB free returns
    // true. A result of 0 MB, which includes anything under 1 MB after integer division, skips the
    // check and returns true.
    if (currentPkgFileAvaiableSize > 0 && currentPkgFileAvaiableSize < mb) {
      showSDSizeWarningDialog(context, wording);
      return false;
    }
    return true;
  }

  /**
   * 存储空间不足时，显示传入的提示文案
   */
  public static void showSDSizeWarningDialog(Context context, String mWording) {
    new AlertDialog.Builder(context)
        .setMessage(mWording)
        .setPositiveButton(com.dralabex.supermap.R.string.sure, null)
        .create()
        .show();
  }

  /**
   * Called for both location dialogs; the stored time is what the check at the start of
   * showGpsSetting compares against.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    lastTimeShowGps = System.currentTimeMillis();
  }

  /**
   * Not cancelable, so the user must pick a button; both Runnables are run without a null check.
   * The settings button opens the system settings screen before running onSettingClicked.
   */
  public static void showTtsDialog(final Context context, final Runnable onSettingClicked, final Runnable onCloseClicked) {
    new AlertDialog.Builder(context)
            .setTitle(R.string.wraning_tips)
            .setMessage(com.lorbezo.maps.R.string.network_tip)
            .setCancelable(false)
            .setPositiveButton(com.elvator.library.R.string.setting, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                onSettingClicked.run();
              }
            })
            .setNegativeButton(com.lorbezo.maps.R.string.close, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                onCloseClicked.run();
              }
            })
            .create()
            .show();
  }

  /**
   * Not cancelable; the settings button hands off to AppUtil to open the notification settings and
   * then closes the dialog.
   */
  public static void showNotificationSettingsDialog(final Context context) {
    new AlertDialog.Builder(context)
            .setTitle(R.string.wraning_tips)
            .setMessage(com.lorbezo.maps.R.string.notification_permission_warning)
            .setCancelable(false)
            .setPositiveButton(com.elvator.library.R.string.setting, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                AppUtil.openNotificationSettingsActivity(context);
                dialog.dismiss();
              }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .show();
  }

  /**
   * Indeterminate progress dialog with an empty title and the resource-loading message; the caller
   * owns the returned dialog and must dismiss it.
   */
  public static ProgressDialog showResourceLoading(Context context) {
    ProgressDialog progressDialog = ProgressDialog.show(context, "", context.getString(com.lorbezo.maps.R.string.resource_loading), true);
    progressDialog.show();
    return progressDialog;
  }

  /**
   * Builds a non-cancelable progress dialog for database updates without showing it; the caller
   * shows it and drives its progress. mProgressStyle is a ProgressDialog style constant such as
   * STYLE_HORIZONTAL.
   */
  public static ProgressDialog initUpdateDBDialog(Context context, int mProgressStyle) {
    ProgressDialog mUpdateDBProgressDlg = new ProgressDialog(context);
    mUpdateDBProgressDlg.setTitle("");
    mUpdateDBProgressDlg.setCancelable(false);
    mUpdateDBProgressDlg.setCanceledOnTouchOutside(false);
    // A null format hides the numeric current/max text, leaving the bar and its percentage.
    mUpdateDBProgressDlg.setProgressNumberFormat(null);
    mUpdateDBProgressDlg.setMessage(context.getString(com.lorbezo.maps.R.string.updating_db));
    mUpdateDBProgressDlg.setIndeterminate(false);
    mUpdateDBProgressDlg.setProgressStyle(mProgressStyle);
    return mUpdateDBProgressDlg;
  }

  /**
   * Message-only notice whose single button just closes it.
   */
  public static void tipsCannotRouteFormChina(final Context context) {
    new AlertDialog.Builder(context)
        .setMessage(context.getResources().getString(com.lorbezo.maps.R.string.p2p_cannot_from_china_title))
        .setNegativeButton(com.lorbezo.maps.R.string.in_china_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .show();
  }


  public static void showGoToDownloadDialog(final Context context, final CountryItem mCountryItem) {
    new AlertDialog.Builder(context).setMessage(
        com.lorbezo.maps.R.string.majia_download_map).setPositiveButton(context.getString(com.lorbezo.maps.R.string.go_to),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Starts the download of mCountryItem.id with the application context, so the download
            // does not depend on the dialog's context; the dialog then closes through the default
            // button behavior.
            DownloadMapUtils.downloadMap(MwmApplication.get(), mCountryItem.id);
          }
        }).setNegativeButton(context.getResources().getString(com.lorbezo.maps.R.string.cancle),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        }).show();
  }





  /**
   * The check mark on each row shows the pending choice; only tvSelect saves it, and cancel leaves
   * the saved setting untouched.
   */
  public static void showLanguageSelect(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    AlertDialog mDialog;
    View view = LayoutInflater.from(context).inflate(com.lorbezo.maps.R.layout.dialog_switch_language, null);
    ImageView ivChinese = view.findViewById(com.lorbezo.maps.R.id.ivChinese);
    ImageView ivEnglish = view.findViewById(com.lorbezo.maps.R.id.ivEnglish);
    // The saved boolean is true for Chinese and false for English, and it decides which check mark
    // starts visible.
    boolean isChinese = SettingFragment.getSettingSP("language");
    if (isChinese) {
      ivChinese.setVisibility(View.VISIBLE);
      ivEnglish.setVisibility(View.INVISIBLE);
    } else {
      ivChinese.setVisibility(View.INVISIBLE);
      ivEnglish.setVisibility(View.VISIBLE);
    }

    builder.setView(view);
    // The dialog is shown before the listeners are attached, so the listeners can capture mDialog
    // and dismiss it.
    mDialog = builder.show();

    view.findViewById(com.lorbezo.maps.R.id.llChinese).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ivChinese.setVisibility(View.VISIBLE);
        ivEnglish.setVisibility(View.INVISIBLE);
      }
    });

    view.findViewById(com.lorbezo.maps.R.id.llEnglish).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ivChinese.setVisibility(View.INVISIBLE);
        ivEnglish.setVisibility(View.VISIBLE);
      }
    });

    view.findViewById(com.lorbezo.maps.R.id.tvSelect).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The choice is read back from which check mark is visible rather than from a separate
        // variable, then saved under the same "language" key.
        boolean isChinese = ivChinese.getVisibility() == View.VISIBLE;
        SettingFragment.setSettingSP("language", isChinese);
        ToastUtil.show(context, "切换", Toast.LENGTH_SHORT);
        mDialog.dismiss();
      }
    });

    view.findViewById(com.lorbezo.maps.R.id.tvCancel).setOnClickListener(view1 -> {
      if (mDialog != null) {
        mDialog.dismiss();
      }
    });
  }

  public static void showSexRestrictDialog(MwmActivity mActivity) {
    // Posted to the UI thread so it can be called from any thread; only tvAgree gets a listener
    // here, which closes the dialog and then calls the activity's clickSexButton.
    UiThread.run(() -> {
      AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
      View view = LayoutInflater.from(mActivity).inflate(com.lorbezo.maps.R.layout.dialog_sex_restrict, null);
      dialog.setView(view);
      AlertDialog mAlertDialog = dialog.show();

      view.findViewById(com.lorbezo.maps.R.id.tvAgree).setOnClickListener(view1 -> {
        if (mAlertDialog != null) {
          mAlertDialog.dismiss();
        }
        mActivity.clickSexButton();
      });
    });
  }

  /**
   * 解压失败后，提示重新下载
   */
  public static void showRedownloadDialogWhenMapUnzipFailed(final Activity context, final Runnable positiveRunnable) {
    // Runs on the UI thread; the dialog is not cancelable and has only the yes button, which runs
    // positiveRunnable when one is given and then closes by default.
    UiThread.run(new Runnable() {
      @Override
      public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.wraning_tips);
        builder.setMessage(com.lorbezo.maps.R.string.map_unzip_failed_redownload);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (positiveRunnable != null) {
              positiveRunnable.run();
            }
          }
        });
        builder.setCancelable(false);
        builder.show();
      }
    });
  }
}
