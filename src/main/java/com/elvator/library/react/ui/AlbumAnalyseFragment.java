/*
 * Scans the photo album for trips and passes them to the JS side. onActivityCreated calls
 * doAnalyze, which asks for read-storage permission; once it is granted and hometown info has
 * loaded or failed, it starts AnalyzeThread. The thread takes the images picked with the
 * YellowTipbar threshold and keeps those outside the hometown, grouped by day in list2D, while it
 * posts progress to the UI thread. It then, from the UI thread, calls
 * ZujiNative2RnManager.startPhotoAnalysis and stores the returned count in finishResultCount. That
 * count either shows the found result or the not-found state. The next button reads
 * finishResultCount to decide whether to save through savePhotoAnalysis before marking
 * PHOTO_LIBRARY_ANALYSIS and leaving.
 */
package com.elvator.library.react.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReadableMap;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.LoadingDialogUtils;
import com.elvator.entrance.bean.ImageRecord;
import com.elvator.entrance.datamodel.ZujiRegionSelectedDM;
import com.elvator.entrance.eventbus.PhotoAnalysisEvent;
import com.elvator.entrance.eventbus.YellowTipbarEvent;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.widget.YellowTipbar;
import com.elvator.library.R;
import com.elvator.library.location.ModeManager;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.ui.widget.CircleProgressBar;
import com.elvator.library.utils.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册分析fragment
 */
public class AlbumAnalyseFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "AlbumAnalyseFragment";
    private static final String KEY_TIME_AFTER = "TIME_AFTER";

    private CircleProgressBar progressBar;
    private TextView progressTV;
    private View analysingTv;
    private View nextBtn;
    private View backBtn;
    private View completeImv;
    private volatile boolean stopProgress = false;
    /**
     * Starts at 100 as a placeholder range and is replaced by the image count once images are
     * found. It is the denominator in the progress text.
     */
    private int totalProgress;
    List<Image> cameraImages = new ArrayList<Image>();
    /**
     * Keyed by ImageRecord.getDay(). Each list keeps records in scan order. It is filled on the
     * worker thread and handed to startPhotoAnalysis.
     */
    ArrayMap<String, ArrayList<ImageRecord>> list2D = new ArrayMap<String, ArrayList<ImageRecord>>();
    /**
     * Created once per fragment instance. Thread.start may be called only once on it.
     */
    AnalyzeThread analyzeThread = new AnalyzeThread();
    /**
     * Counts images kept as outside the hometown, one per ImageRecord added to list2D.
     */
    int recourdCount = 0;
    /**
     * Set from the JS result. Above zero, the next button saves through savePhotoAnalysis;
     * otherwise it only sets the flag and leaves.
     */
    int finishResultCount = 0;

    public static AlbumAnalyseFragment newInstance() {
        return new AlbumAnalyseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zuji_lib_fragment_album_analyse_fragment, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        completeImv = view.findViewById(R.id.img_analyse_complete);
        progressTV = view.findViewById(R.id.tv_progress);
        nextBtn = view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(this);
        analysingTv = view.findViewById(R.id.album_is_analysing_tv);
        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);


        totalProgress = 100;
        progressBar.setTotalProgress(totalProgress);
        // The "--/--" stays visible until the worker posts its first progress update, or for good
        // if permission is denied.
        String analyseProgress = getContext().getString(R.string.zuji_lib_album_analyse_progress,
                "--/--");

        progressTV.setText(analyseProgress);

        return view;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.back_btn == vId) {//回退
            if (getActivity() != null && isAdded()) {
                getActivity().onBackPressed();
            }
        } else if (R.id.next_btn == vId) { //下一步
            // The flag is cleared only after a failed save, so the button acts once per fragment
            // instance unless the save has to be retried.
            if (nextBtnClicked) {
                return;
            }
            nextBtnClicked = true;

            // With results, the flag and events are set only after a successful save. Without
            // results, they are set at once and the fragment closes without calling JS.
            if (finishResultCount > 0) {
                LoadingDialogUtils.show(getActivity(), "数据生成中...");

                ZujiNative2RnManager.savePhotoAnalysis(new ZujiNative2RnManager.ResultCallback2() {
                    @Override
                    public void onResult(ReadableMap readableMap) {
                        // On success the preference flag is set, YellowTipbarEvent(true) and
                        // PhotoAnalysisEvent are posted, and the screen closes through
                        // onBackPressed.
                        boolean result = readableMap.getBoolean("result");
                        if (result) {
                            UiThread.run(new Runnable() {
                                @Override
                                public void run() {
                                    AppSp.putBoolean("PHOTO_LIBRARY_ANALYSIS", true);
                                    ToastUtil.show(getContext(), "操作成功！",
                                            Toast.LENGTH_SHORT);
                                    EventBus.getDefault().post(new YellowTipbarEvent(true));
                                    EventBus.getDefault().post(new PhotoAnalysisEvent());
                                    LoadingDialogUtils.dismiss();

                                    Activity activity = getActivity();
                                    if (activity != null){
                                        activity.onBackPressed();
                                    }

                                }
                            });

                        } else {
                            UiThread.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the flag lets a later tap try the save again.
                                    nextBtnClicked = false;
                                    LoadingDialogUtils.dismiss();
                                    ToastUtil.show(getContext(), "操作失败！",
                                            Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                });
            } else {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        // PHOTO_LIBRARY_ANALYSIS is set here as well, so the album counts as
                        // analysed even when no trip was found.
                        AppSp.putBoolean("PHOTO_LIBRARY_ANALYSIS", true);
                        EventBus.getDefault().post(new YellowTipbarEvent(true));
                        Activity activity = getActivity();
                        if (activity != null){
                            activity.onBackPressed();
                        }

                    }
                });

            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.zuji_lib_menu_album_analyses_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (R.menu.zuji_lib_menu_album_analyses_menu == itemId) {

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopProgress = true;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private boolean nextBtnClicked = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Analysis begins only after the activity exists, because doAnalyze casts getActivity() to
        // BaseActivity. The host activity must be a BaseActivity.
        doAnalyze();
    }

    private void doAnalyze() {

        BaseActivity activity = (BaseActivity) getActivity();
        // When permission is denied, the thread is never started and the view keeps its
        // placeholder progress.
        activity.requestReadStoragePermission(granted -> {
            if (granted) {
                //加载城市信息缓存
                ZujiRegionSelectedDM.getHometownInfo(new ZujiRegionSelectedDM.HometownListener() {
                    @Override
                    public void onError() {
                        // The thread starts whether loading the hometown info failed or succeeded.
                        analyzeThread.start();
                    }

                    @Override
                    public void onResponse() {
                        analyzeThread.start();
                    }
                });
            }
        });


    }

    private void stopAnalyze() {
        analyzeThread.stopMe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopMe sets the flag and interrupts. The loop checks both once per image, so the scan
        // stops before the next image is handled.
        stopAnalyze();
    }

    private void noTripFound() {
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                // Views are touched only while the fragment is added and its view exists. Otherwise
                // the result is not shown.
                if (AlbumAnalyseFragment.this.isAdded() && AlbumAnalyseFragment.this.getView() != null) {
                    progressTV.setText(getText(R.string.zuji_lib_foot_record_not_found));
                    progressTV.setTextColor(getContext().getResources().getColor(R.color.orange));
                    progressBar.setVisibility(View.VISIBLE);
                    // A 1-of-1 range shows the bar as full without depending on totalProgress.
                    progressBar.setTotalProgress(1);
                    progressBar.setCurrentProgress(1);

                    completeImv.setVisibility(View.VISIBLE);
                    analysingTv.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Example: records for days A, A and B give list2D {A: [r1, r2], B: [r3]}. A new list is
     * created only on the first record of a day.
     */
    private void insertDayGrouping(ImageRecord ir) {
        String day = ir.getDay();
        ArrayList<ImageRecord> imageRecords = list2D.get(day);
        if (imageRecords == null) {
            imageRecords = new ArrayList<ImageRecord>();
            list2D.put(day, imageRecords);
        }
        imageRecords.add(ir);
    }

    public class AnalyzeThread extends Thread {
        private volatile boolean finished = false;

        public void stopMe() {
            finished = true;
            interrupt();
        }

        @Override
        public void run() {
            // Covers stopMe being called before start: the thread then returns without reading any
            // images.
            if (finished || isInterrupted()) {
                return;
            }

            // getContext() is null once the fragment is detached. The context is captured here so
            // later UI posts do not depend on the fragment staying attached.
            final Context context = getContext();
            if (context == null) {
                return;
            }

            long threshold = YellowTipbar.getTimeThreshold();


            cameraImages = ImagePicker.getImagesForFootRecordFunction(context, threshold);
            if (cameraImages != null && cameraImages.size() > 0) {
                // Example: with 40 images the bar range becomes 0 to 40 and the text denominator
                // becomes 40.
                totalProgress = cameraImages.size();
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setTotalProgress(totalProgress);
                    }
                });

                int i = 0;
                for (Image image : cameraImages) {
                    if (finished || isInterrupted()) {
                        return;
                    }

                    if (!ModeManager.isInMyHometown(image.getLat(), image.getLng())) {
                        recourdCount++;
                        ImageRecord ir = ImageRecord.fromImage(context, image);
                        insertDayGrouping(ir);
                    }

                    // Post-increment, so the first image reports 0 and the last reports size - 1.
                    // With 40 images the final text reads "39/40", and the bar is filled only
                    // later, when results arrive.
                    int position = i++;
                    UiThread.run(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setCurrentProgress(position);
                            progressTV.setText(context.getString(R.string.zuji_lib_album_analyse_progress,
                                    position + "/" + totalProgress));
                        }
                    });
                }

                // Checked again after the loop, so a stop during the last image does not start the
                // JS analysis.
                if (finished || isInterrupted()) {
                    return;
                }

                // An empty map means every image lay inside the hometown, which is shown as no
                // trip found.
                if (list2D != null && list2D.size() > 0) {

                    UiThread.run(new Runnable() {
                        @Override
                        public void run() {


                            ZujiNative2RnManager.startPhotoAnalysis(list2D, new ZujiNative2RnManager.ResultCallback2() {
                                @Override
                                public void onResult(ReadableMap readableMap) {
                                    // The "result" entry is an integer count. When it is above
                                    // zero, it is also inserted into the found-records text.
                                    finishResultCount = readableMap.getInt("result");
                                    if (finishResultCount > 0) {
                                        UiThread.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (AlbumAnalyseFragment.this.isAdded() && AlbumAnalyseFragment.this.getView() != null) {
                                                    progressTV.setText(context.getResources().getString(R.string.zuji_lib_find_some_foot_record, finishResultCount));
                                                    progressTV.setTextColor(context.getResources().getColor(R.color.orange));
                                                    progressBar.setVisibility(View.VISIBLE);
                                                    // Setting the current value to totalProgress fills
                                                    // the bar, which the loop left one step short.
                                                    progressBar.setCurrentProgress(totalProgress);
                                                    completeImv.setVisibility(View.VISIBLE);
                                                    analysingTv.setVisibility(View.GONE);
                                                    nextBtn.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });

                                    } else {
                                        noTripFound();
                                    }

                                }
                            });

                        }
                    });

                } else {
                    noTripFound();
                }

            } else {
                // No images were returned at all. The stop check keeps a stopped thread from
                // touching the UI.
                if (finished || isInterrupted()) {
                    return;
                }
                noTripFound();
            }
        }
    }


}
