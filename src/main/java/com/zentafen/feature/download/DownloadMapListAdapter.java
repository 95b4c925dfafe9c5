/*
 * Drives the map-download RecyclerView from a shared list of MwmMapInfo rows that mix section
 * titles, continent entries, region groups and downloadable region or city maps. getItemViewType
 * chooses each row's type. Map rows draw their status, progress wheel and long-press dialog from
 * the state of their CountryItem. Taps flow through downOnClick into opening, pausing, retrying,
 * updating or starting a download, and a new download must pass storage checks and network-type
 * dialogs before MapManager.download. The constructor subscribes to DownloadNotifyManager, whose
 * callbacks refresh CountryItem state and rebind rows, so onDestroy must be called to unsubscribe.
 */
package com.zentafen.feature.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.navbar.operation.UpdateNavConfigRunable;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.widget.WheelProgressView;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.bean.MapDownloadReport;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.feature.download.delete.DeleteMapHelper;
import com.zentafen.feature.download.delete.MapDeleteEvent;
import com.zentafen.feature.download.spread.SpreadDialog;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.ui.view.SwipeLayout;
import com.zentafen.util.DialogUtil;
import com.zentafen.util.LanguageChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 地图下载列表Adapter
 */
public class DownloadMapListAdapter extends RecyclerView.Adapter
    implements DownloadNotifyManager.DownloadNotifyListener {

  public static final int FACTOR_MAP_SIZE = 3;
  public static final String TAG = "DownloadMapListAdapter";
  private boolean isMapManger = false;
  /**
   * Each onStatusChanged batch resets this to 0 and then raises it by fixed steps. It gains 0.1
   * per row scanned without a match, 0.0003 per matched row and 0.01 after the refresh. For
   * example, one entry that matches the third row ends at about 0.2 + 0.0003 + 0.01 = 0.2103.
   */
  public float crashTrackRecord = 0f;
  /**
   * Multiplier used by both checkMapSumSizeLimit overloads: every map is budgeted at three times
   * its totalSize.
   */
  private static final int OPTIONS = 3;
  /**
   * Several paths cast this to Activity, and downloadMap casts it to MwmActivity, so the adapter
   * must be built with such an activity.
   */
  private final Context context;
  /**
   * Held by reference, not copied. getLists hands out this same list, setListDatas swaps it, and
   * the notify callbacks change the CountryItem objects inside it.
   */
  private List<MwmMapInfo> mwmMapInfos;
  private OnJumpToMwmActivityListener onJumpToMwmActivityListener;
  private OnListItemClickListener onListItemClickListener;
  private OnDeleteMapClickListener onDeleteMapClickListener;
  /**
   * When set, each status batch calls onRefresh instead of notifyDataSetChanged, and the
   * unzip-failure retry calls onReload.
   */
  private OnRefreshListener mOnRefreshListener;

  /**
   * Subscribes to download notifications at construction, so every instance needs a matching
   * onDestroy.
   */
  public DownloadMapListAdapter(Context context, List<MwmMapInfo> mwmMapInfos) {
    this.context = context;
    this.mwmMapInfos = mwmMapInfos;
    initDownloadSubscribe();
  }

  /**
   * 监听地图下载
   */
  private void initDownloadSubscribe() {
    DownloadNotifyManager.getInstance().subscribe(this);
  }

  /**
   * Maps data_type to a view type. For example, 1000 stays 1000 (title), 1 with an empty map name
   * becomes 2001 (region group), 1 with a name stays 1 (region map), 2 stays 2 (city map) and 2000
   * stays 2000 (continent).
   */
  @Override
  public int getItemViewType(int position) {
    MwmMapInfo info = mwmMapInfos.get(position);
    if (info.getData_type() == 1000) {
      return 1000;
    } else if (info.getData_type() == 1 && TextUtils.isEmpty(info.getMap_name())) {
      return 2001;
    }

    return info.getData_type();
  }

  /**
   * Only 1000, 2000 and 2001 get their own layouts. Every other type, including region and city
   * maps, gets the download-row layout with its swipe and progress views.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == 1000) {
      View view = LayoutInflater.from(context).inflate(
          R.layout.all_country_map_group_header, parent, false);
      holder = new TitleViewHolder(view);
    } else if (viewType == 2000) {
      View view = LayoutInflater.from(context).inflate(
          R.layout.map_more_continent_list_item, parent, false);
      holder = new ItemContinentListViewHolder(view);
    } else if (viewType == 2001) {
      View view = LayoutInflater.from(context).inflate(
          R.layout.map_more_region_list_item, parent, false);
      holder = new ItemRegionListViewHolder(view);
    } else {

      View view = LayoutInflater.from(context).inflate(
          R.layout.map_download_list_item, parent, false);
      holder = new ListViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


    final MwmMapInfo mwmMapInfo = mwmMapInfos.get(position);
    final String name;
    String includeStr = "";
    // The same computed type chose the holder in onCreateViewHolder, so the casts below match the
    // holder that was built.
    int viewType = getItemViewType(position);
    if (viewType == 1 || viewType == 2) {
      final CountryItem countryItem = mwmMapInfo.getCountryItem();
      // A map row without a CountryItem has nothing to show, so the holder is left unbound.
      if (countryItem == null) {
        return;
      }
      final ListViewHolder holder = (ListViewHolder) viewHolder;

      String mapName = null;
      // The region label is the Chinese name followed by the English one in parentheses when the
      // UI is Chinese and a Chinese name exists. Otherwise the English name is used alone.
      if (mwmMapInfo.getData_type() == 1) {
        //region
        String regionCn = mwmMapInfo.getRegion_cn();
        if (!TextUtils.isEmpty(regionCn) && LanguageChecker.isZH()) {
          mapName = regionCn + "(" + mwmMapInfo.getRegion_en() + ")";
        } else {
          mapName = mwmMapInfo.getRegion_en();
        }
      } else if (mwmMapInfo.getData_type() == 2) {
        //city
        String stateStr = null;
        if (TextUtils.isEmpty(mwmMapInfo.getState_cn())
            && !TextUtils.isEmpty(mwmMapInfo.getRegion_cn())) {
          stateStr = mwmMapInfo.getRegion_cn();
        }

        if (!TextUtils.isEmpty(mwmMapInfo.getState_cn())) {
          if (TextUtils.isEmpty(stateStr)) {
            stateStr = mwmMapInfo.getState_cn();
          } else {
            stateStr += "-" + mwmMapInfo.getState_cn();
          }
        }
        mapName = stateStr;


        // In a Chinese UI, a non-empty Chinese part gets the English state name appended in
        // parentheses. Otherwise the label falls back to the English state name alone, even when a
        // Chinese name was found.
        if (!TextUtils.isEmpty(mapName) && LanguageChecker.isZH()) {
          mapName += "(" + mwmMapInfo.getState_en() + ")";
        } else {
          mapName = mwmMapInfo.getState_en();
        }
      }


      name = mapName;
      String size = StrUtil.getFileSizeString(countryItem.totalSize);
      holder.mapName.setText(mapName);
      holder.mapSize.setText(size);

      // Holders are recycled, so the default not-downloaded look is restored here first. Each
      // state branch below overrides only what differs.
      holder.downloadStatusTv.setText(context.getString(R.string.download_maps));
      holder.downloadStatusTv.setTextColor(
          ContextCompat.getColor(context, R.color.app_text_bule));
      holder.mapDown.setVisibility(View.VISIBLE);
      holder.mapDown.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.ico_map_download));
      holder.mapDownloadProgress.setVisibility(View.GONE);
      // setOpen receives the inverse of isDownloadYet: true for maps not yet downloaded, false
      // otherwise.
      if (countryItem.isDownloadYet()) {
        holder.swipeLayout.setOpen(false);
      } else {
        holder.swipeLayout.setOpen(true);
      }
      //有长按事件的ResId
      int resId;
      // Maps present on disk. Needing an update swaps in the update icon and text. Merging shows
      // the wheel pinned at 99 with unzipping text. Up-to-date maps show the finished icon with
      // gray text.
      if (countryItem.isUpToDate() || countryItem.isNeedUpdate() || countryItem.isMergingDB()) {
        holder.delete.setText(context.getString(R.string.delete));
        if (countryItem.isNeedUpdate()) {
          holder.downloadStatusTv.setText(context.getString(R.string.update_maps));
          holder.mapDown.setImageDrawable(
              ContextCompat.getDrawable(context, R.drawable.ico_download_update));
        } else if (countryItem.isMergingDB()) {
          holder.downloadStatusTv.setTextColor(
              ContextCompat.getColor(context, R.color.app_text_bule));
          holder.mapDown.setVisibility(View.GONE);
          holder.mapDownloadProgress.setVisibility(View.VISIBLE);
          holder.mapDownloadProgress.setProgressColor(
              context.getResources().getColor(R.color.downloader_blue));
          holder.mapDownloadProgress.setCenterDrawable(null);
          holder.mapDownloadProgress.setProgress(99);
          holder.downloadStatusTv.setText(R.string.downloader_unziping);
        } else {
          holder.downloadStatusTv.setText(context.getString(R.string.entry_map));
          holder.downloadStatusTv.setTextColor(
              ContextCompat.getColor(context, R.color.downloader_gray));
          holder.mapDown.setImageDrawable(
              ContextCompat.getDrawable(context, R.drawable.ico_download_finish));
        }
        resId = R.string.dialog_del_map;
      } else if (countryItem.isDownloading()
          || countryItem.isUpdating()
          || countryItem.isDownloadUnziping()
          || countryItem.isUpdateUnziping()) {
        // Active transfer or unzip shows a blue wheel at getDownloadPresent's value. The update
        // variants switch the delete label and the dialog message to the cancel-update wording.
        resId = R.string.dialog_cancel_map;
        int per = getDownloadPresent(countryItem);

        holder.downloadStatusTv.setTextColor(
            ContextCompat.getColor(context, R.color.app_text_bule));

        holder.mapDown.setVisibility(View.GONE);
        holder.mapDownloadProgress.setVisibility(View.VISIBLE);
        holder.mapDownloadProgress.setProgressColor(
            context.getResources().getColor(R.color.downloader_blue));

        holder.mapDownloadProgress.setCenterDrawable(null);

        holder.mapDownloadProgress.setProgress(per);
        holder.delete.setText(R.string.cancel_download);
        if (countryItem.isDownloading()) {
          holder.downloadStatusTv.setText(R.string.downloader_downloading);
        } else if (countryItem.isUpdating()) {
          holder.delete.setText(R.string.cancel_update_map);
          holder.downloadStatusTv.setText(R.string.downloader_updating);
          resId = R.string.dialog_cancel_update_map;
        } else if (countryItem.isDownloadUnziping()) {
          holder.downloadStatusTv.setText(R.string.downloader_unziping);
        } else if (countryItem.isUpdateUnziping()) {
          holder.delete.setText(R.string.cancel_update_map);
          holder.downloadStatusTv.setText(R.string.downloader_unziping);
          resId = R.string.dialog_cancel_update_map;
        }
      } else if (countryItem.isDownloadSuspend() || countryItem.isUpdateSuspend()) {
        // Paused shows a red wheel with the retry icon at the last progress, plus orange suspended
        // text.
        resId = R.string.dialog_cancel_map;
        if (countryItem.isDownloadSuspend()) {
          holder.delete.setText(R.string.cancel_download);
        } else if (countryItem.isUpdateSuspend()) {
          holder.delete.setText(R.string.cancel_update_map);
          resId = R.string.dialog_cancel_update_map;
        } else {
          resId = 0;
        }
        holder.downloadStatusTv.setText(context.getString(R.string.download_map_suspend));
        holder.downloadStatusTv.setTextColor(
            ContextCompat.getColor(context, R.color.app_bg_orig));
        holder.mapDown.setVisibility(View.GONE);

        holder.mapDownloadProgress.setVisibility(View.VISIBLE);
        holder.mapDownloadProgress.setProgressColor(
            context.getResources().getColor(R.color.base_red));
        holder.mapDownloadProgress.setCenterDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_retry_failed));
        int per = getDownloadPresent(countryItem);
        holder.mapDownloadProgress.setProgress(per);
      } else if (countryItem.isDownloadEnqueued() || countryItem.isUpdateInqueue()) {
        // Queued shows a gray wheel with the selector drawable as its centre, and no progress
        // value is set in this branch.
        resId = R.string.dialog_cancel_map;
        if (countryItem.isDownloadEnqueued()) {
          holder.delete.setText(context.getString(R.string.cancel_download_map));
        } else if (countryItem.isUpdateInqueue()) {
          holder.delete.setText(context.getString(R.string.cancel_update_map));
          resId = R.string.dialog_cancel_update_map;
        } else {
          resId = 0;
        }
        holder.downloadStatusTv.setText(context.getString(R.string.download_map_enqueue));
        holder.downloadStatusTv.setTextColor(
            ContextCompat.getColor(context, R.color.downloader_gray));

        holder.mapDownloadProgress.setVisibility(View.GONE);
        holder.mapDown.setVisibility(View.GONE);
        holder.mapDownloadProgress.setVisibility(View.VISIBLE);
        holder.mapDownloadProgress.setProgressColor(
            context.getResources().getColor(R.color.downloader_gray2));
        holder.mapDownloadProgress.setCenterDrawable(
            ContextCompat.getDrawable(context, R.drawable.btn_gray_selector));
      } else if (countryItem.isDownloadFailed() || countryItem.isUpdateFailed()
          || countryItem.isDownloadUnzipFailed()
          || countryItem.isUpdateUnzipFailed()) {
        // A failed download or unzip shows a red wheel with the retry icon and retry text. Update
        // failures use the cancel-update wording for both the delete label and the dialog.
        resId = R.string.dialog_cancel_map;
        if (countryItem.isDownloadFailed() || countryItem.isDownloadUnzipFailed()) {
          holder.delete.setText(context.getString(R.string.cancel_download_map));
          holder.downloadStatusTv.setText(context.getString(R.string.text_retry));
        } else if (countryItem.isUpdateFailed() || countryItem.isUpdateUnzipFailed()) {
          holder.delete.setText(context.getString(R.string.cancel_update_map));
          holder.downloadStatusTv.setText(context.getString(R.string.text_retry));
          resId = R.string.dialog_cancel_update_map;
        } else {
          resId = 0;
        }

        holder.downloadStatusTv.setTextColor(
            ContextCompat.getColor(context, R.color.app_bg_orig));

        holder.mapDown.setVisibility(View.GONE);
        holder.mapDownloadProgress.setVisibility(View.VISIBLE);
        holder.mapDownloadProgress.setProgressColor(
            context.getResources().getColor(R.color.base_red));
        holder.mapDownloadProgress.setCenterDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_retry_failed));
      } else {
        // Any other state leaves resId at 0, so the long-press listener is cleared below.
        resId = 0;
      }

      if (resId > 0) {
        // The copy is needed because resId is reassigned above, and a lambda may only capture an
        // effectively final local.
        int finalResId = resId;
        // A long press opens the confirm dialog and calls Utils.vibrator with 50; returning true
        // marks the press as handled.
        holder.content.setOnLongClickListener(v -> {
          showDelDialog(mwmMapInfo, position, finalResId);
          Utils.vibrator(v.getContext(), 50);
          return true;
        });
      } else {
        // Clearing is required because a recycled holder may still carry a listener from a row in
        // another state.
        holder.content.setOnLongClickListener(null);
      }

      // Joins the included names with commas and trims the trailing one. For example, [A, B]
      // builds "A,B," and then "A,B", which fills the include_city format. With no names the line
      // is hidden.
      if (mwmMapInfo.getStringList() != null && mwmMapInfo.getStringList().size() > 0) {
        for (int i = 0; i < mwmMapInfo.getStringList().size(); i++) {
          includeStr += mwmMapInfo.getStringList().get(i) + ",";
        }
        if (includeStr.endsWith(",")) {
          includeStr = includeStr.substring(0, includeStr.length() - 1);
        }
        holder.mapInclude.setVisibility(View.VISIBLE);
        holder.mapInclude.setText(String.format(context.getString(R.string.include_city), includeStr));
      } else {
        holder.mapInclude.setVisibility(View.GONE);
      }

      // The icon, the wheel and the row body all lead to downOnClick. position and name are the
      // values captured at this bind.
      holder.mapDown.setOnClickListener(v -> downOnClick(mwmMapInfo, position, name));
      holder.mapDownloadProgress.setOnClickListener(v -> downOnClick(mwmMapInfo, position, name));
      holder.content.setOnClickListener(v -> downOnClick(mwmMapInfo, position, name));

      // The delete button removes or cancels at once, without the confirm dialog that long press
      // uses.
      holder.delete.setOnClickListener(v -> removeMap(mwmMapInfo, position));
      return;
    }

    if (viewType == 1000) {
      TitleViewHolder holder = (TitleViewHolder) viewHolder;
      // Title rows show zzc_name.
      holder.countryTitle.setText(mwmMapInfos.get(position).getZzc_name());
      return;
    }

    if (viewType == 2000) {
      ItemContinentListViewHolder holder = (ItemContinentListViewHolder) viewHolder;
      holder.setInfo(mwmMapInfo);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Continent taps are forwarded only when a list-item listener is set.
          if (onListItemClickListener != null) {
            onListItemClickListener.onClick(mwmMapInfo);
          }
        }
      });
      return;
    }

    if (viewType == 2001) {
      // Region groups reuse the map rows' region-label rule and include-list formatting but have
      // no download controls. A tap goes to onListItemClickListener.
      ItemRegionListViewHolder holder = (ItemRegionListViewHolder) viewHolder;
      String regionCn = mwmMapInfo.getRegion_cn();
      String regionEn_cn;
      if (!TextUtils.isEmpty(regionCn) && LanguageChecker.isZH()) {
        regionEn_cn = regionCn + "(" + mwmMapInfo.getRegion_en() + ")";
      } else {
        regionEn_cn = mwmMapInfo.getRegion_en();
      }
      holder.mapName.setText(regionEn_cn);

      if (mwmMapInfo.getStringList() != null && mwmMapInfo.getStringList().size() > 0) {
        for (int i = 0; i < mwmMapInfo.getStringList().size(); i++) {
          includeStr += mwmMapInfo.getStringList().get(i) + ",";
        }
        if (includeStr.endsWith(",")) {
          includeStr = includeStr.substring(0, includeStr.length() - 1);
        }
        holder.mapInclude.setVisibility(View.VISIBLE);
        holder.mapInclude.setText(String.format(context.getString(R.string.include_city), includeStr));
      } else {
        holder.mapInclude.setVisibility(View.GONE);
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (onListItemClickListener != null) {
            onListItemClickListener.onClick(mwmMapInfo);
          }
        }
      });
      return;
    }
  }

  /**
   * 首先确保下载过程，两次拿到进度不因为计算误差导致前后不一样 其次对解压缩进行处理
   */
  public static int getDownloadPresent(CountryItem countryItem) {
    // Keeps mPreProgress as the highest progress seen so the wheel never moves back. It then caps
    // the value at 99 and forces 99 while unzipping. For example, a stored 40 with a new 37 gives
    // 40, and a new 100 gives 99. The method writes to the CountryItem, so every call can raise
    // that stored mark.
    countryItem.mPreProgress =
        countryItem.progress >= countryItem.mPreProgress ? countryItem.progress
            : countryItem.mPreProgress;
    int per = countryItem.mPreProgress > 99 ? 99 : countryItem.mPreProgress;
    if (countryItem.isDownloadUnziping() || countryItem.isUpdateUnziping()) {
      per = 99;
    }
    return per;
  }

  private void downOnClick(final MwmMapInfo mwmMapInfo, final int position, final String name) {
    // Expects a non-null CountryItem, which onBindViewHolder checks before wiring this handler.
    // Order of cases: an up-to-date map opens; an item in the download task queue is paused by
    // calling MapManager.download again and a pause report is sent; an unzip failure offers a
    // redownload; update-related states offer open-or-update; everything else goes through
    // download().
    final CountryItem countryItem = mwmMapInfo.getCountryItem();
    if (countryItem.isUpToDate()) {
      //如果这个地图是最新的，则直接点击进入地图
      jumpToMap(mwmMapInfo);
    } else {
      if (countryItem.isInDownloadingTaskQueue()) {
        //下载中需要停止下载
        MapManager.download(countryItem.id);
        notifyItemChanged(position);

        // The Observable only completes and never emits, so the empty consumer never runs. Its
        // work is building and uploading the report on the IO scheduler; the other report blocks
        // follow the same pattern.
        Observable.create(new ObservableOnSubscribe<Void>() {
          @Override
          public void subscribe(ObservableEmitter<Void> e) throws Exception {
            MapDownloadReport.DownloadPause downloadStart = new MapDownloadReport.DownloadPause() {
              @Override
              public void addField() {
                try {
                  put("mwmId",
                      MapsmeDBUtil.getMwmIDByCountryID(countryItem.id));
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            };
            downloadStart.addField();

            UploadTask.uploadUserAction(downloadStart.eventName(), downloadStart);
            e.onComplete();
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread()).subscribe(

            new Consumer<Void>() {
              @Override
              public void accept(Void aVoid) throws Exception {
              }
            });
      } else {
        if (countryItem.isUpdateUnzipFailed() || countryItem.isDownloadUnzipFailed()) {
          // context is cast to Activity here. On confirm, the broken map is removed and fetched
          // again through downloadMap, which skips download()'s network dialogs, and then the
          // owner is asked to reload.
          DialogUtil.showRedownloadDialogWhenMapUnzipFailed((Activity) context, new Runnable() {
            @Override
            public void run() {
              removeMap(mwmMapInfo, position);
              downloadMap(countryItem, position, name);
              if (mOnRefreshListener != null) {
                mOnRefreshListener.onReload();
              }

              Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> e) throws Exception {
                  MapDownloadReport.RetryDownloadMap retryDownloadMap
                      = new MapDownloadReport.RetryDownloadMap() {
                    @Override
                    public void addField() {
                      try {
                        put("mwmId",
                            MapsmeDBUtil.getMwmIDByCountryID(countryItem.id));
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    }
                  };
                  retryDownloadMap.addField();

                  UploadTask.uploadUserAction(retryDownloadMap.eventName(), retryDownloadMap);
                  e.onComplete();
                }
              }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread())

                  .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) throws Exception {
                    }
                  });
            }
          });
        } else if (countryItem.isNeedUpdate()
            || countryItem.isUpdateSuspend()
            || countryItem.isUpdateFailed()) {
          showClickUpdateCountryItemDialog(mwmMapInfo, position, name);
        } else if (!(countryItem.isDownloadEnqueued() && countryItem.isUpdateInqueue())) {
          // Remaining states go through download() and its storage and network checks.
          download(countryItem, position, name);
        }
      }
    }
  }

  private void jumpToMap(MwmMapInfo mwmMapInfo) {
    // Does nothing without a listener. Otherwise it records map_name as the latest country before
    // handing the CountryItem over.
    if (onJumpToMwmActivityListener != null) {
      setSharePreference(mwmMapInfo);
      onJumpToMwmActivityListener.onJumpToMwmActivity(mwmMapInfo.getCountryItem());
    }
  }

  private void download(CountryItem countryItem, int position, String name) {
    // checkSizeLimit must pass before anything else. Then the cached NetworkMonitor state picks
    // the path: no network shows the settings dialog, Wi-Fi starts at once, mobile types ask
    // first, and any other state does nothing.
    if (DialogUtil.checkSizeLimit(context, 50,
        context.getResources().getString(R.string.wording_size_limit))) {
      switch (NetworkMonitor.NETWORK_STATE) {
        case NetworkMonitor.STATE_NONE:
          //无网络
          showNoNetworkDialog();
          break;
        case NetworkMonitor.STATE_WIFI:
          //已经连接wifi
          downloadMap(countryItem, position, name);
          // SpreadDialog shows with the map's totalSize while the IS_HAD_SHOW preference is false;
          // nothing in this class sets that flag.
          if (!AppSp.getBoolean("IS_HAD_SHOW", false)) {
            SpreadDialog.showDialog(context, countryItem.totalSize, false);
          }
          break;
        case NetworkMonitor.STATE_2G:
        case NetworkMonitor.STATE_3G:
        case NetworkMonitor.STATE_4G:
        case NetworkMonitor.STATE_MOBILE_OTHER:
          //移动网络
          showNotWifiWraningDialog(countryItem, position, name);
          break;
        default:
          break;
      }
    }
  }

  private void downloadMap(final CountryItem countryItem, int position, String name) {
    // The navigation-config refresh is posted to the IO thread only when a network is available.
    // It does not depend on the storage check below.
    if (NetworkMonitor.isNetworkAvailable(MwmApplication.get())) {
      List<CountryItem> list = new ArrayList<>();
      list.add(countryItem);
      IOThread.post(new UpdateNavConfigRunable(list, (MwmActivity) context));
    }
    // Only when the storage budget fits does the native download start, the row rebind and the
    // jump listener's downloadMap run.
    if (checkMapSumSizeLimit(countryItem, context)) {
      MapManager.download(countryItem.id);
      notifyItemChanged(position);
      if (onJumpToMwmActivityListener != null) {
        onJumpToMwmActivityListener.downloadMap();
      }

      Observable.create(new ObservableOnSubscribe<Void>() {
        @Override
        public void subscribe(ObservableEmitter<Void> e) throws Exception {
          MapDownloadReport.DownloadStart downloadStart = new MapDownloadReport.DownloadStart() {
            @Override
            public void addField() {
              try {
                put("mwmId",
                    MapsmeDBUtil.getMwmIDByCountryID(countryItem.id));
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          };
          downloadStart.addField();

          UploadTask.uploadUserAction(downloadStart.eventName(), downloadStart);
          e.onComplete();
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread()).subscribe(

          new Consumer<Void>() {
            @Override
            public void accept(Void aVoid) throws Exception {
            }
          });
    }
  }

  /**
   * 需要更新的地图点击时提示
   */
  private void showClickUpdateCountryItemDialog(final MwmMapInfo mwmMapInfo,
      final int position, final String name) {
    // Uses the MwmActivity instance instead of the adapter's context. Item 0 opens the map and
    // item 1 updates through download(), so updates face the same storage and network checks as
    // new downloads.
    Context context = MwmActivity.getInstance();
    String[] items = {context.getString(R.string.jump_to_map),
        context.getString(R.string.update_map)};//创建item

    AlertDialog alertDialog =
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            switch (which) {
              //进入地图
              case 0:
                jumpToMap(mwmMapInfo);
                break;
              //立即更新
              case 1:
                download(mwmMapInfo.getCountryItem(), position, name);
                break;
              default:
                break;
            }
            dialog.dismiss();
          }
        }).create();

    alertDialog.show();
  }

  /**
   * 检查mapSumSize，判断是否可以下载地图
   */
  public static boolean checkMapSumSizeLimit(CountryItem countryItem, Context context) {
    //占用三倍的空间来下载地图
    long mapSumSize = countryItem.totalSize * OPTIONS;
    // Budget = 3 × this map's totalSize, plus 3 × the totalSize of every queued item that is
    // downloading or enqueued. For example, 1,000,000 plus one queued 2,000,000 gives 9,000,000,
    // which passes only if the available size of the SDCardUtils directory is at least 9,000,000 +
    // 52,428,800.
    List<CountryItem> mDownloadMapBeans = new ArrayList<>();
    MapManager.getDownloadingAndQueueCountryList(mDownloadMapBeans);
    for (CountryItem itemMap : mDownloadMapBeans) {
      if (itemMap != null
          && (itemMap.isDownloading() || itemMap.isDownloadEnqueued())) {
        mapSumSize += itemMap.totalSize * OPTIONS;
      }
    }
    // Returns true when the budget fits. Otherwise it shows the size warning and returns false, so
    // callers go ahead only on true.
    boolean result = mapSumSize
            > SDCardUtils.getSdcardAvaiableSize(SDCardUtils.getDralabexSDCardDir(context)) - 52428800L;
    if (result) {
      DialogUtil.showSDSizeWarningDialog(context,
          context.getResources().getString(R.string.wording_size_limit));
      return false;
    }
    return true;
  }

  public static boolean checkMapSumSizeLimit(List<CountryItem> countryItemList, Context context) {
    // This overload sums 3 × totalSize over the list's non-null items, then adds the in-progress
    // queue as the single-item version does. An empty list checks the queue alone. Space is
    // measured on the external storage root instead.
    long mapSumSize = 0l;
    for (CountryItem countryItem : countryItemList) {
      if (countryItem != null) {
        //占用三倍的空间来下载地图
        mapSumSize += countryItem.totalSize * OPTIONS;
      }
    }
    List<CountryItem> mDownloadMapBeans = new ArrayList<>();
    MapManager.getDownloadingAndQueueCountryList(mDownloadMapBeans);
    for (CountryItem itemMap : mDownloadMapBeans) {
      if (itemMap != null
          && (itemMap.isDownloading() || itemMap.isDownloadEnqueued())) {
        mapSumSize += itemMap.totalSize * OPTIONS;
      }
    }
    boolean result = mapSumSize
           > SDCardUtils.getSdcardAvaiableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) - 52428800L;
    if (result) {
      DialogUtil.showSDSizeWarningDialog(context,
          context.getResources().getString(R.string.wording_size_limit));
      return false;
    }
    return true;
  }

  private void showNoNetworkDialog() {
    // The positive button opens the system settings screen; the negative one only dismisses.
    new AlertDialog.Builder(context)
        .setTitle(context.getResources().getString(R.string.wraning_tips))
        .setMessage(context.getResources().getString(R.string.no_network))
        .setPositiveButton(
            context.getResources().getString(R.string.network_setting),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                //跳转到系统网络设置界面
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
              }
            })
        .setNegativeButton(
            context.getResources().getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
              }
            })
        .show();
  }

  private void showNotWifiWraningDialog(final CountryItem countryItem,
      final int position, final String name) {
    // Confirming on mobile data calls downloadMap, which still applies the storage budget. It also
    // shows SpreadDialog under the same preference rule as the Wi-Fi path.
    new AlertDialog.Builder(context)
        .setTitle(context.getResources().getString(R.string.wraning_tips))
        .setMessage(context.getResources().getString(R.string.no_wifi))
        .setPositiveButton(
            context.getResources().getString(R.string.continue_to_download),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                downloadMap(countryItem, position, name);
                if (!AppSp.getBoolean("IS_HAD_SHOW", false)) {
                  SpreadDialog.showDialog(context, countryItem.totalSize, false);
                }
              }
            })
        .setNegativeButton(
            context.getResources().getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
              }
            })
        .show();
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty here, while the other methods index the list directly and need
    // it set.
    return mwmMapInfos == null ? 0 : mwmMapInfos.size();
  }

  public void setMwmMapInfo(int pos, MwmMapInfo info) {
    // pos must be a valid index, and the whole list is rebound, not only that row.
    mwmMapInfos.set(pos, info);
    notifyDataSetChanged();
  }

  public List<MwmMapInfo> getLists() {
    return mwmMapInfos;
  }

  public void setListDatas(List<MwmMapInfo> mwmMapInfos) {
    // Takes the caller's list as it is, replacing the shared reference.
    this.mwmMapInfos = mwmMapInfos;
    notifyDataSetChanged();
  }

  public void setOnJumpToMwmActivityListener(OnJumpToMwmActivityListener listener) {
    onJumpToMwmActivityListener = listener;
  }

  public void setOnListItemClickListener(OnListItemClickListener listener) {
    onListItemClickListener = listener;
  }

  public void setOnDeleteMapClickListener(OnDeleteMapClickListener listener) {
    onDeleteMapClickListener = listener;
  }

  private void setSharePreference(MwmMapInfo map) {
    // Records map_name, not the CountryItem id, as the latest country.
    SearchSurPresenter.setLatestCountry(context, map.getMap_name());
  }

  private void showDelDialog(final MwmMapInfo mwmMapInfo,
      final int position, int delText) {
    // delText is the resId chosen at bind time. Confirming removes or cancels the map and sends a
    // CancelDownloadMap report, the same for every dialog variant.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(context.getResources().getString(R.string.wraning_tips))
        .setMessage(context.getResources().getString(delText))
        .setPositiveButton(
            context.getResources().getString(R.string.dialog_del_map_yes),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                removeMap(mwmMapInfo, position);

                Observable.create(new ObservableOnSubscribe<Void>() {
                  @Override
                  public void subscribe(ObservableEmitter<Void> e) throws Exception {
                    MapDownloadReport.CancelDownloadMap cancelDownloadMap
                        = new MapDownloadReport.CancelDownloadMap() {
                      @Override
                      public void addField() {
                        try {
                          put("mwmId",
                              MapsmeDBUtil
                                  .getMwmIDByCountryID(mwmMapInfo.getCountryItem().id));
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      }
                    };
                    cancelDownloadMap.addField();

                    UploadTask.uploadUserAction(cancelDownloadMap.eventName(), cancelDownloadMap);
                    e.onComplete();
                  }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread())

                    .subscribe(new Consumer<Void>() {
                      @Override
                      public void accept(Void aVoid) throws Exception {
                      }
                    });
              }
            })
        .setNegativeButton(
            context.getResources().getString(R.string.dialog_del_map_no),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
              }
            });

    AlertDialog dialog = builder.create();
    dialog.show();

    // The width is applied after show(), once the dialog window exists: 86% of the display width,
    // so a 1080 px display gives 928. context must be an Activity.
    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
    p.width = (int) (display.getWidth() * 0.86);
    dialog.getWindow().setAttributes(p);
  }

  private void removeMap(MwmMapInfo mwmMapInfo, final int position) {
    final CountryItem countryItem = mwmMapInfo.getCountryItem();
    // resetProgress is called before the state branches, so the rebind at the end sees the reset
    // progress.
    countryItem.resetProgress();
    final String id = countryItem.id;
    // Maps on disk are deleted on the IO thread in this order: native delete, DeleteMapHelper,
    // then the recomline database. A second IO task sends the DeleteMap report.
    if (countryItem.isUpToDate()
        || countryItem.isNeedUpdate()) {
      //按个区域删除地图
      IOThread.post(new Runnable() {
        @Override
        public void run() {
          MapManager.nativeDelete(id);
          DeleteMapHelper.deleteMap(id);
          deleteExistRmData(id);
        }
      });

      IOThread.post(new Runnable() {
        @Override
        public void run() {
          MapDownloadReport.DeleteMap deleteMap = new MapDownloadReport.DeleteMap() {
            @Override
            public void addField() {
              try {
                put("mwmId",
                    MapsmeDBUtil.getMwmIDByCountryID(id));
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          };
          deleteMap.addField();

          UploadTask.uploadUserAction(deleteMap.eventName(), deleteMap);
        }
      });
    } else if (countryItem.isDownloadSuspend() || countryItem.isDownloadEnqueued()
        || countryItem.isDownloadFailed() || countryItem.isFailed()
        || countryItem.isDownloadUnzipFailed()) {
      // Pending or failed download-side states are cancelled with nativeCancel; the update-side
      // states below use nativeCancelUpdate.
      MapManager.nativeCancel(id);
    } else if (countryItem.isUpdateSuspend() || countryItem.isUpdateInqueue()
        || countryItem.isUpdateFailed() || countryItem.isUpdateUnzipFailed()) {
      MapManager.nativeCancelUpdate(id);
    } else if (countryItem.isDownloading() || countryItem.isDownloadUnziping()) {
      //正在下载
      MapManager.download(id);
      // Active transfers first go through MapManager.download, the same call downOnClick uses to
      // pause, and are then cancelled.
      MapManager.nativeCancel(id);
    } else if (countryItem.isUpdating() || countryItem.isUpdateUnziping()) {
      MapManager.download(id);
      MapManager.nativeCancelUpdate(id);
    }
    // Rebinds the row whichever branch ran, including when no state matched.
    notifyItemChanged(position);

    // The DeleteMapEvent is posted only when a delete listener is set, and only after the delay.
    if (onDeleteMapClickListener != null) {
      onDeleteMapClickListener.deleteOnClick();
      //延迟300ms发送删除事件
      UiThread.runLater(new Runnable() {
        @Override
        public void run() {
          DeleteMapEvent deleteMapEvent = new DeleteMapEvent(id);
          EventBus.getDefault().post(deleteMapEvent);
        }
      },300);
    }
  }

  private static void deleteExistRmData(String mCountryID) {
    // Deletes recomline_<mapId>.db from the app database directory if present, so map id 12 gives
    // recomline_12.db. It then posts MapDeleteEvent with both ids whether or not a file existed.
    // It runs inside removeMap's IO task.
    int id = MapsmeDBUtil.getMapId(mCountryID);
    String dbName = "recomline_" + String.valueOf(id) + ".db";
    File dbPath = MwmApplication.get().getDatabasePath(dbName);
    if (dbPath != null && dbPath.exists()) dbPath.delete();
    EventBus.getDefault().post(new MapDeleteEvent(mCountryID, id));
  }

  @Override
  public void onStatusChanged(List<MapManager.StorageCallbackData> data) {
    // A null batch is ignored. Otherwise the matching items are refreshed from native state, and
    // then either the refresh listener or a full notifyDataSetChanged redraws the list.
    if (data != null){
      crashTrackRecord = 0f;
      onDownloadStatusChanged(data);
      if (mOnRefreshListener != null) {
        mOnRefreshListener.onRefresh();
        crashTrackRecord += 0.01;
      } else {
        notifyDataSetChanged();
        crashTrackRecord += 0.01;
      }
    }
  }

  @Override
  public void onProgress(String countryId, long localSize, long remoteSize) {
    onDownloadProgress(countryId, localSize, remoteSize);
  }

  @Override
  public void onMergeDBSuccess(String countryId) {
    LogUtils.d(TAG, "onMergeDBSuccess " + countryId);
    // Only logs and rebinds the row for this country.
    onDownloadMergeDBSuccess(countryId);
  }

  /**
   * 下载状态变化
   */
  private void onDownloadStatusChanged(List<MapManager.StorageCallbackData> datas) {
    // For each entry, scans the rows for the first CountryItem with that id. The cost grows with
    // entries × rows, and later rows that share the id are not refreshed.
    for (MapManager.StorageCallbackData data : datas) {
      if (data != null) {
        final String dataCountryID = data.countryId;
        if (mwmMapInfos != null && mwmMapInfos.size() > 0) {
          for (int i = 0; i < mwmMapInfos.size(); i++) {
            CountryItem countryItem = mwmMapInfos.get(i).getCountryItem();
            if (countryItem != null && TextUtils.equals(countryItem.id, dataCountryID)) {
              final int statusCode = data.newStatus;
              final int errorCode = data.errorCode;
              LogUtils.wtf(TAG, "onDownloadStatusChanged:countryid: " + dataCountryID
                  + " status:" + CountryItem.statusCodeToStateDescription(statusCode)
                  + " ,error status:" + CountryItem.errorCodeToErrorDescription(errorCode)
              );
              // Any error code or abnormal status sends a DownloadFail report from the IO thread.
              // Internet errors take precedence over unzip failures, and anything else is labelled
              // unknown.
              if (CountryItem.hasErrorHappen(errorCode)
                  || CountryItem.isStatusNotNormal(statusCode)) {
                IOThread.post(new Runnable() {
                  @Override
                  public void run() {
                    MapDownloadReport.DownloadFail downloadFail
                        = new MapDownloadReport.DownloadFail() {
                      @Override
                      public void addField() {
                        try {
                          put("mwmId",
                              String.valueOf(MapsmeDBUtil.getMwmIDByCountryID(dataCountryID)));
                          if (CountryItem.isInternetError(errorCode)) {
                            put("errorCode", "INTERNET_ERROR");
                            put("errorDes", CountryItem.errorCodeToErrorDescription(errorCode));
                          } else if (CountryItem.isUnzipFailed(statusCode)) {
                            put("errorCode", "UNZIP_ERROR");
                            put("errorDes", CountryItem.statusCodeToStateDescription(statusCode));
                          } else {
                            put("errorCode", "UNKNOW_ERROR");
                            put("errorDes", "UnknownError");
                          }
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      }
                    };
                    downloadFail.addField();

                    UploadTask.uploadUserAction(downloadFail.eventName(), downloadFail);
                  }
                });
              }
              crashTrackRecord += 0.0001;
              // Reloads the CountryItem's attributes from native code so the next bind reads the
              // new status.
              MapManager.nativeGetAttributes(countryItem);
              crashTrackRecord += 0.0002;
              break;
            }
            crashTrackRecord += 0.1;
          }
        }
      }
    }
  }

  //刷新队列
  private void refreshQueue() {
    Log.d(TAG,"refreshQueue");
    for (MwmMapInfo map : mwmMapInfos) {
      if (map != null){
        CountryItem item = map.getCountryItem();
        if (item != null && !TextUtils.isEmpty(item.id)){
          item.update();
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * 下载进度
   */
  private void onDownloadProgress(String countryId, long localSize, long remoteSize) {

    // Progress is localSize / remoteSize × 100, truncated, so 3,500,000 of 10,000,000 gives 35. A
    // remoteSize of 0 makes the double division Infinity (cast to Integer.MAX_VALUE) or NaN (cast
    // to 0), and getDownloadPresent caps what is shown at 99. Only the first matching row is
    // updated and rebound.
    if (mwmMapInfos != null && mwmMapInfos.size() > 0) {
      for (int i = 0; i < mwmMapInfos.size(); i++) {
        CountryItem countryItem = mwmMapInfos.get(i).getCountryItem();

        if (countryItem != null) {
          if (TextUtils.equals(countryItem.id, countryId)) {
            double d = localSize;
            double c = remoteSize;
            int progress = (int) (d / c * 100);
            countryItem.progress = progress;
            notifyItemChanged(i);
            break;
          }
        }
      }
    }
  }

  /**
   * 下载合并成功
   */
  private void onDownloadMergeDBSuccess(String countryId) {

    // No state is changed here. Rebinding the first matching row lets the bind read the merged
    // state.
    if (mwmMapInfos != null && mwmMapInfos.size() > 0) {
      for (int i = 0; i < mwmMapInfos.size(); i++) {
        CountryItem countryItem = mwmMapInfos.get(i).getCountryItem();

        if (countryItem != null) {
          if (TextUtils.equals(countryItem.id, countryId)) {
            notifyItemChanged(i);
            break;
          }
        }
      }
    }
  }

  public void setOnRefreshListener(OnRefreshListener l) {
    mOnRefreshListener = l;
  }

  public void onDestroy() {
    // Stops the callbacks registered in the constructor. Call it when the owning screen is
    // destroyed.
    DownloadNotifyManager.getInstance().unSubscribe(this);
  }

  /**
   * downloadMap is called after a download starts; onJumpToMwmActivity receives the item to open.
   */
  public interface OnJumpToMwmActivityListener {

    void downloadMap();

    void onJumpToMwmActivity(CountryItem countryItem);
  }

  /**
   * Receives taps on continent and region-group rows.
   */
  public interface OnListItemClickListener {

    void onClick(MwmMapInfo mwmMapInfo);
  }

  /**
   * Notified on every removeMap. Its presence also enables the delayed DeleteMapEvent.
   */
  public interface OnDeleteMapClickListener {

    void deleteOnClick();
  }

  /**
   * ButterKnife.bind fills these fields through ListViewHolder_ViewBinding, which assigns them
   * directly, so they cannot be private.
   */
  public static class ListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    View content;
    @BindView(R.id.map_name)
    TextView mapName;
    @BindView(R.id.map_include)
    TextView mapInclude;
    @BindView(R.id.map_download)
    ImageView mapDown;
    @BindView(R.id.map_size)
    TextView mapSize;
    @BindView(R.id.download_status_tv)
    TextView downloadStatusTv;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.swipeLayout)
    SwipeLayout swipeLayout;
    @BindView(R.id.map_download_progress)
    WheelProgressView mapDownloadProgress;

    public ListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class TitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.country_title)
    TextView countryTitle;

    public TitleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ItemContinentListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.country_name_cn)
    TextView countryNameCn;
    @BindView(R.id.country_name_en)
    TextView countryNameEn;
    @BindView(R.id.list_ext)
    ImageView listExt;


    ItemContinentListViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * A Chinese UI shows continent_cn above continent. Otherwise continent goes in the first view
     * and the second view is hidden.
     */
    protected void setInfo(final MwmMapInfo mwmMapInfo) {
      LanguageChecker.onDifferent(new LanguageChecker.Switch() {
        @Override
        public void onZH() {
          countryNameCn.setText(mwmMapInfo.getContinent_cn());
          countryNameEn.setText(mwmMapInfo.getContinent());
        }

        @Override
        public void onEN() {
          countryNameCn.setText(mwmMapInfo.getContinent());
          countryNameEn.setVisibility(View.GONE);
        }
      });
    }
  }

  public static class ItemRegionListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.map_name)
    TextView mapName;
    @BindView(R.id.map_include)
    TextView mapInclude;

    public ItemRegionListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * onRefresh replaces notifyDataSetChanged after each status batch; onReload follows a redownload
   * after an unzip failure.
   */
  public interface OnRefreshListener {

    void onRefresh();

    void onReload();
  }
}
