/*
 * A share panel fragment that shows a poster and shares it through ShareUtils. It reports the
 * outcome to an optional listener and, for posters given by URL, as a delayed PhotoShareEvent. The
 * constructors put picUrl and desc in the arguments, and onCreate reads them back and builds
 * ShareUtils with this fragment as its share callback. onCreateView shows desc and either
 * downloads the poster from picUrl to a file or uses the bundled poster drawable. A button click
 * fills the share message from that file or the drawable and starts the share; the share callbacks
 * then show a toast, notify the listener and post the event.
 */
package com.lorbezo.maps.restrictedArea;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.dralabex.map.share.ShareUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.ThreadManager;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PosterShareFragment extends BaseMwmFragment implements UMShareListener {
    private static final String TAG = "PosterShareFragment";
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only in
     * between.
     */
    Unbinder unbinder;
    @BindView(R.id.ivPoster)
    ImageView mIvPoster;
    @BindView(R.id.tvMessage)
    TextView mTvMessage;
    @BindView(R.id.tvWeChat)
    TextView mTvWeChat;
    @BindView(R.id.tvWeChatMoment)
    TextView mTvWeChatMoment;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    private ShareResultListener mShareResultListener;
    private ShareUtils mShareUtils;
    /**
     * Set only when the Glide download finishes; until then both share buttons use the bundled
     * drawable instead.
     */
    private File mPosterFile;
    private String mDesc;
    private String picUrl;

    /**
     * The framework uses this when re-creating the fragment and restores the saved arguments; a
     * fragment built directly with it has none, so requireArguments in onCreate throws.
     */
    public PosterShareFragment() {
    }

    /**
     * @param desc 海报描述
     */
    public PosterShareFragment(String desc) {
        this(null, desc);
    }

    /**
     * Both values go into the arguments Bundle so they survive re-creation; a null picUrl selects
     * the bundled poster.
     */
    public PosterShareFragment(String picUrl, String desc) {
        Bundle args = new Bundle();
        args.putString("picUrl", picUrl);
        args.putString("desc", desc);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picUrl = requireArguments().getString("picUrl");
        mDesc = requireArguments().getString("desc");
        // 1001 and 1002 are the codes that the tvWeChat and tvWeChatMoment buttons pass to
        // switchByShareMedia.
        mShareUtils = new ShareUtils(getActivity(), new int[]{1001, 1002});
        mShareUtils.setOnShareListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters set on the root in the XML are not
        // applied.
        View root = inflater.inflate(R.layout.layout_share_dialog, null);
        root.setClickable(true);//防止穿透
        unbinder = ButterKnife.bind(this, root);
        mTvMessage.setText(mDesc);
        //判断海报是否为链接，是就按照链接显示，否就显示默认
        if (isPicFromUrl()) {
            // The same RequestManager first fetches the image as a file, then loads that file into
            // the ImageView.
            final RequestManager mManager = Glide.with(getContext());
            mManager
                    .asFile()
                    .load(picUrl)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // The download can finish after the view is gone; unbind clears
                            // mIvPoster, so this check stops a late load.
                            if (isRemoving() || isDetached() || mIvPoster == null) {
                                return;
                            }
                            mPosterFile = resource;
                            mManager.load(resource).into(mIvPoster);
                        }
                    });
        } else {
            mIvPoster.setImageDrawable(getResources().getDrawable(R.drawable.poster));
        }
        return root;
    }

    private boolean isPicFromUrl() {
        return !TextUtils.isEmpty(picUrl);
    }

    @Override
    public void onDestroyView() {
        // Cleared here; the share callbacks below skip it while it is null, as they do in a
        // fragment that the system re-created, which no listener is set on.
        mShareResultListener = null;
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.tvCancel, R.id.tvWeChat, R.id.tvWeChatMoment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (isPicFromUrl()) {
                    // Only URL posters report to EventBus, with -1 marking a cancel, as in
                    // onCancel.
                    postJSDelay(new PhotoShareEvent(-1, ""));
                }
                close();
                break;
            case R.id.tvWeChat:
                if (isPicFromUrl() && mPosterFile != null) {
                    mShareUtils.setAllShareMessage("", mDesc, picUrl, "");
                    try {
                        // If reading the file fails, the exception is only printed and the share
                        // still starts with whatever message was already set.
                        mShareUtils.setAllShareMessage("", mDesc, FileUtils.getBytesFromFile(mPosterFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Used for the bundled poster or for a download that has not finished: the
                    // drawable's bitmap, with empty title and text.
                    Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.poster)).getBitmap();
                    mShareUtils.setAllShareMessage("", "", bitmap);
                }
                // This fragment was registered with ShareUtils in onCreate, so the outcome is
                // expected through the share callbacks below.
                mShareUtils.switchByShareMedia(1001, null);
                break;
            case R.id.tvWeChatMoment:
                // Unlike the tvWeChat case, no URL message is set before the file bytes.
                if (isPicFromUrl() && mPosterFile != null) {

                    try {
                        mShareUtils.setAllShareMessage("", mDesc, FileUtils.getBytesFromFile(mPosterFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.poster)).getBitmap();
                    mShareUtils.setAllShareMessage("", "", bitmap);
                }
                mShareUtils.switchByShareMedia(1002, null);
                break;

        }
    }

    /**
     * 友盟分享开始
     *
     * @param mShareMedia share type
     */
    @Override
    public void onStart(SHARE_MEDIA mShareMedia) {
        LogUtils.i(TAG, "onStart: " + mShareMedia.getsharestyle(true));
    }

    /**
     * 友盟分享回调
     *
     * @param mShareMedia share type
     */
    @Override
    public void onResult(SHARE_MEDIA mShareMedia) {
        LogUtils.i(TAG, "onResult: " + mShareMedia.getsharestyle(true));
        // The toast and the listener call come before the event and close.
        ToastUtil.show(getContext(), getString(R.string.share_success), Toast.LENGTH_SHORT);
        if (mShareResultListener != null) {
            mShareResultListener.onSuccess(mShareMedia);
        }
        if (isPicFromUrl()) {
            String mShareType = "";
            // Turns the share target into the text sent in the event; any other target leaves it
            // empty.
            switch (mShareMedia) {
                case WEIXIN:
                    mShareType = "wxsession";
                    break;
                case WEIXIN_CIRCLE:
                    mShareType = "wxtimeline";
                    break;
            }
            postJSDelay(new PhotoShareEvent(0, mShareType));
        }
        // Only success closes the panel here; onError and onCancel leave it open.
        close();

    }

    private void postJSDelay(final PhotoShareEvent mShareEvent) {
        // The event is posted 600 ms later, so on success and on the cancel button it arrives
        // after close() has run.
        ThreadManager.postDelayed(3
                , new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(mShareEvent);
                    }
                }, 600);
    }

    /**
     * 友盟分享失败
     *
     * @param mShareMedia share type
     * @param mThrowable   error info
     */
    @Override
    public void onError(SHARE_MEDIA mShareMedia, Throwable mThrowable) {
        LogUtils.i(TAG, "onError: " + mShareMedia.getsharestyle(true));
        ToastUtil.show(getContext(), getString(R.string.share_fail), Toast.LENGTH_SHORT);
        if (mShareResultListener != null) {
            mShareResultListener.onFail();
        }
        if (isPicFromUrl()) {
            // Status 1 marks a failed share; no close follows.
            postJSDelay(new PhotoShareEvent(1, ""));
        }
    }

    /**
     * 友盟分享关闭
     *
     * @param mShareMedia share type
     */
    @Override
    public void onCancel(SHARE_MEDIA mShareMedia) {
        LogUtils.i(TAG, "onCancel: " + mShareMedia.getsharestyle(true));
        ToastUtil.show(getContext(), getString(R.string.share_cancle), Toast.LENGTH_SHORT);
        if (mShareResultListener != null) {
            mShareResultListener.onFail();
        }
        if (isPicFromUrl()) {
            postJSDelay(new PhotoShareEvent(-1, ""));
        }
    }

    /**
     * Set before any share callback fires; onResult, onError and onCancel report to it only when
     * it is set.
     */
    public void setOnShareListener(ShareResultListener shareResultListener) {
        mShareResultListener = shareResultListener;
    }

    public interface ShareResultListener {
        /**
         * onSuccess gets the target that succeeded, while onFail covers both an error and a
         * cancel.
         */
        void onSuccess(SHARE_MEDIA mShareMedia);

        void onFail();
    }
}
