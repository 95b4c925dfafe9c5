/*
 * Shows an intro video in a fragment. A mask slides in first, and the video becomes visible when
 * that animation ends. Closing slides the video out and then asks the activity to remove the
 * fragment. The video source comes from the shared ReadingDataManager when a network is available,
 * from a URL saved in preferences when it is not, or from an event once a reading-info request
 * finishes. Each URL is first looked up on a background thread in the cache directory by its MD5.
 * A local copy is played if one is found; otherwise the remote URL streams and a download is
 * requested. Tapping the video opens a trip-tips page for the location given through
 * setLocationName.
 */
package com.zentafen.feature.introVideo;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.VideoView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.security.EndecodeUtil;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.common.EventBus.CloseVideoFragmentEvent;
import com.zentafen.common.EventBus.GetDownloadReadingEvent;
import com.zentafen.network.RequestHelper;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.util.ThreadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 介绍页的视频播放控件
 */
@Deprecated
public class IntroVideoFragment extends BaseMwmFragment
        implements View.OnClickListener, MediaPlayer.OnPreparedListener, OnBackPressListener {

    /**
     * Preferences key under which saveCacheVideoUrl stores the URL that getCacheVideoUrl reads
     * back when there is no network.
     */
    public static final String KEY_CACHE_VIDEO_URL = "KEY_CACHE_VIDEO_URL";
    public static final String TAG = "IntroVideoFragment";
    private VideoView mVideoView;
    private View mCloseBtn;
    private View mTextDetail;
    private View mVideoMask;
    /**
     * Taken from ReadingDataManager and replaced whenever a GetDownloadReadingEvent arrives. It
     * stays null while the manager holds nothing, and openTripWebView then does nothing.
     */
    private ReadingInfo mReadingInfo;
    /**
     * Stays null unless setLocationName is called, in which case the trip-tips lookup returns the
     * default page URL.
     */
    private String mLocationName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both onEvent handlers receive events
        // for as long as the fragment lives.
        EventBus.getDefault().register(this);
        Utils.keepScreenOn(true, getActivity().getWindow());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro_video, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoView = view.findViewById(R.id.videoView);
        mVideoView.setOnClickListener(this);
        // Places the video surface above the window's own content so that it draws on top.
        mVideoView.setZOrderMediaOverlay(true);
        mVideoView.setOnPreparedListener(this);
        mCloseBtn = view.findViewById(com.dralabex.map.R.id.btn_close);
        mCloseBtn.setOnClickListener(this);
        mTextDetail = view.findViewById(R.id.text_detail);
        mVideoMask = view.findViewById(R.id.video_mask);
        // Returning true consumes every touch, so the view's own click handling does not run. The
        // trip page opens when the finger lifts.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    openTripWebView();
                }
                return true;
            }
        });
        // There are three paths. With a network and reading info that has a video, that video
        // plays. With a network but no such info, a request is sent and playback starts later in
        // onEvent(GetDownloadReadingEvent). With no network, the last saved video URL is replayed,
        // or nothing plays if none was saved.
        mReadingInfo = ReadingDataManager.getInstance().getReadingInfo();
        if (NetworkMonitor.isNetworkAvailable(getContext())) {
            if (mReadingInfo != null) {
                final ReadingInfo.VideoInfo videoInfo = mReadingInfo.getVideoInfo();
                if (videoInfo != null) {
                    playLocalVideo(videoInfo.getVideo());
                } else {
                    RequestHelper.getIntroDownloadReadingInfo();
                }
            } else {
                RequestHelper.getIntroDownloadReadingInfo();
            }
        } else {
            final String cacheVideo = getCacheVideoUrl();
            if (!TextUtils.isEmpty(cacheVideo)) {
                playLocalVideo(cacheVideo);
            }
        }
        // The mask animation runs whether or not a video source was found.
        showVideo();
    }

    @Override
    public boolean onBackPressed() {
        closeVideo();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the banner id and the close button are handled; any other view id falls through
        // with no action.
        int i = v.getId();
        if (i != R.id.banner) {
            if (i == com.dralabex.map.R.id.btn_close) {
                closeVideo();
            }
        } else {
            openTripWebView();

        }
    }

    /**
     * Shows the mask and slides it in from the bottom. The video view becomes visible and the
     * close button clickable only when that animation ends.
     */
    public void showVideo() {
        UiUtils.show(mVideoMask);
        Animation animation = AnimationUtils.loadAnimation(mVideoMask.getContext(),
                com.dralabex.account.R.anim.account_anim_bottom_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCloseBtn.setClickable(true);
                UiUtils.show(mVideoView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }
        });
        mVideoMask.startAnimation(animation);
    }

    /**
     * Pauses playback and disables the close button so a second tap cannot start another exit,
     * then slides the video out. The fragment is removed only in the animation-end callback.
     * Always returns true, matching onBackPressed, which consumes the back press.
     */
    public boolean closeVideo() {
        mVideoView.pause();
        mCloseBtn.setClickable(false);
        Animation animation = AnimationUtils.loadAnimation(mVideoView.getContext(),
                com.dralabex.account.R.anim.account_anim_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UiUtils.hide(mVideoView);
                MwmActivity.getInstance().closeFragment(IntroVideoFragment.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mVideoView.startAnimation(animation);
        return true;
    }

    /**
     * Opens the trip-tips page as a dialog fragment, passing the address under the "url" argument.
     * Does nothing if no reading info is loaded or the resolved URL is empty.
     */
    private void openTripWebView() {
        if (mReadingInfo != null) {
            final Bundle args = new Bundle();
            String url = mReadingInfo.getTripTipsUrlByLocationName(mLocationName);
            if (!TextUtils.isEmpty(url)) {
                args.putString("url", url);
                WebViewBaseFragment fragment = new WebViewBaseFragment();
                fragment.setArguments(args);
                MwmActivity.getInstance().showDialogFragment(fragment);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts at once, and the mask is hidden and the detail text shown 500 ms later.
        // hideDetailBtnDelayed is scheduled from this same moment for 10 s, so the text stays
        // visible for about 9.5 s.
        ThreadManager.postDelayed(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                UiUtils.hide(mVideoMask);
                UiUtils.show(mTextDetail);
            }
        }, 500);
        mVideoView.start();
        hideDetailBtnDelayed();
    }

    private void hideDetailBtnDelayed() {
        ThreadManager.postDelayed(ThreadManager.THREAD_UI, new Runnable() {
            @Override
            public void run() {
                UiUtils.hide(mTextDetail);
            }
        }, 10 * 1000L);

    }

    /**
     * Runs on the main thread after the reading-info request. It plays the video if the newly
     * loaded info has one. Otherwise it closes the fragment directly, without the exit animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetDownloadReadingEvent event) {
        mReadingInfo = ReadingDataManager.getInstance().getReadingInfo();
        if (mReadingInfo != null) {
            final ReadingInfo.VideoInfo videoInfo = mReadingInfo.getVideoInfo();
            if (videoInfo != null) {
                playLocalVideo(videoInfo.getVideo());
            } else {
                //there is no video info
                MwmActivity.getInstance().closeFragment(this);
            }
        } else {
            //there is no any information
            MwmActivity.getInstance().closeFragment(this);
        }
    }

    /**
     * Looks in the cache directory for a file whose name starts with the MD5 of the URL, so a
     * cached copy may carry any suffix. The first match in listFiles order wins. The directory
     * string is joined to the file name with no separator added. Returns an empty string when
     * nothing matches or the directory is missing or cannot be listed.
     */
    private String searchVideoFile(String url) {
        final String videoName = EndecodeUtil.MD5(url.getBytes());
        if (!TextUtils.isEmpty(videoName)) {
            final String dir = Constants.DIR_CACHE;
            File videoDir = new File(dir);
            if (videoDir.exists()) {
                File[] videos = videoDir.listFiles();
                if (videos != null && videos.length > 0) {
                    for (File video : videos) {
                        String name = video.getName();
                        if (name.startsWith(videoName)) {
                            return dir + name;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * This only hands the source to the VideoView; playback begins in onPrepared.
     */
    private void playVideo(String path) {
        if (!TextUtils.isEmpty(path)) {
            mVideoView.setVideoPath(path);
        }
    }

    /**
     * The cache lookup runs off the UI thread through ThreadManager.execute, and the result
     * callback picks the source. It plays the local path if one was found. Otherwise it streams
     * the remote URL and requests a download of it through RequestHelper.downloadVideo.
     */
    private void playLocalVideo(final String url) {
        ThreadManager.execute(url, new ThreadManager.ExecuteRunnable<String, String>() {
            @Override
            public String runExecute(String url) {
                return searchVideoFile(url);
            }
        }, new ThreadManager.ResultRunnable<String>() {
            @Override
            public void onResult(String path) {
                if (!TextUtils.isEmpty(path)) {
                    playVideo(path);
                } else {
                    playVideo(url);
                    //下载离线视频
                    RequestHelper.downloadVideo(url);
                }
            }
        });
    }

    /**
     * Lets other code close the video with the same exit animation as the close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseVideoFragmentEvent event) {
        closeVideo();
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static so the latest video URL can be recorded without an instance; the offline branch in
     * onViewCreated reads it back.
     */
    public static void saveCacheVideoUrl(String url) {
        AppSp.putString(KEY_CACHE_VIDEO_URL, url);
    }

    public String getCacheVideoUrl() {
        return AppSp.getString(KEY_CACHE_VIDEO_URL, "");
    }

}
