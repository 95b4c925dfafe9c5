/*
 * Header view for one timeline entry. setData fills in the separator, the place and time line, the
 * device label and three counts from a data bean, then calls setWhitePic. setWhitePic requests
 * share detail from the React Native side, generates share images on a background thread and shows
 * the white image on the UI thread. pendingWhitePicData remembers the latest bean passed to
 * setWhitePic, so a late result for an earlier bean still saves its image paths on that bean but
 * leaves the views alone. Tapping the image starts a share with the black image path, and the
 * returned JSON is passed to the native share handler.
 */
package com.elvator.entrance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.bean.ZujiShareBean;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.manager.ZujiRn2NativeManager;
import com.elvator.entrance.utils.DateUtils;
import com.elvator.entrance.utils.Density;
import com.elvator.library.R;
import com.elvator.library.map.TrackMapSnapshot;
import com.elvator.library.share.ShareImageGenerater;
import com.elvator.library.thread.BackgroundThread;

public class ContentSubHeader extends ConstraintLayout {
    /**
     * A position of 0 hides the separator line above the header.
     */
    int position = 0;
    Context mContext;
    ZujiContentBean.DataBean data;
    View conentView;
    View view_hor_line;

    TextView tv_place_time;

    TextView tv_device;

    ConstraintLayout ctl_header;

    TextView tv_header_day_num;

    TextView tv_header_city_num;

    TextView tv_header_stay_num;

    ImageView img_white_pic;

    ImageView img_white_pic_share;

    /**
     * The bean most recently passed to setWhitePic. Async callbacks compare against it by
     * reference to decide whether their result may still touch the views.
     */
    ZujiContentBean.DataBean pendingWhitePicData;

    public ContentSubHeader(Context context) {
        this(context, null);
    }

    public ContentSubHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentSubHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as the root attaches the layout's children to this view, and inflate
        // then returns this same view.
        conentView = LayoutInflater.from(context).inflate(R.layout.zuji_content_sub_header, this);
        initViews(conentView);
    }

    private void initViews(View view) {
        view_hor_line = view.findViewById(R.id.view_hor_line);
        tv_place_time = view.findViewById(R.id.tv_place_time);
        tv_device = view.findViewById(R.id.tv_device);
        ctl_header = view.findViewById(R.id.ctl_header);
        tv_header_day_num = view.findViewById(R.id.tv_header_day_num);
        tv_header_city_num = view.findViewById(R.id.tv_header_city_num);
        tv_header_stay_num = view.findViewById(R.id.tv_header_stay_num);
        img_white_pic = view.findViewById(R.id.img_white_pic);
        img_white_pic_share = view.findViewById(R.id.img_white_pic_share);
        // Must run after the views are looked up, because it resizes img_white_pic through its
        // layout params.
        initImgWhitePic(img_white_pic);
    }

    /**
     * Makes the image a square whose side is the screen width minus its start and end margins. For
     * example, a 1080 px screen with 16 px margins gives 1048 × 1048. The layout params must be
     * MarginLayoutParams.
     */
    private void initImgWhitePic(ImageView img_white_pic) {
        int marginLeft = ((MarginLayoutParams) img_white_pic.getLayoutParams()).getMarginStart();
        int marginRight = ((MarginLayoutParams) img_white_pic.getLayoutParams()).getMarginEnd();
        int pxWidth = Density.AppUtils.getPxWidth(mContext);
        img_white_pic.getLayoutParams().width = pxWidth - marginLeft - marginRight;

        img_white_pic.getLayoutParams().height = img_white_pic.getLayoutParams().width;
    }

    public void setData(int position, ZujiContentBean.DataBean data){
        this.position = position;
        this.data = data;

        // set 分隔线
        setHorLine(position);

        // set 地点 时间
        String time = DateUtils.transformDate(mContext, data.getStart_date(), data.getEnd_date());
        // When the entry's id matches this app's MUID, the empty name hides the device label.
        if (data.getMuid().equals(AppInfo.MUID())){
            setDeviceName("");
        }else {
            setDeviceName(data.getDevice());
        }
        // Only the first region is shown. With no regions, the label shows the time alone.
        if (!data.getRegions().isEmpty()){
            String place = data.getRegions().get(0);
            setPlaceAndTime(place, time);
        }else {
            setPlaceAndTime("", time);
        }

        // set header 轨迹
        setHeaderDayText(data.getDays());
        setHeaderCityText(data.getCities());
        settvHeaderStayText(data.getStay_points());

        setWhitePic(this.data);
    }

    private void setHorLine(int position) {
        if (position == 0) {
            view_hor_line.setVisibility(View.GONE);
        } else {
            view_hor_line.setVisibility(View.VISIBLE);
        }
    }

    private void setPlaceAndTime(CharSequence place, CharSequence time){
        // The label is hidden only when both parts are empty; an empty place still leaves a
        // leading space before the time.
        if (TextUtils.isEmpty(place) && TextUtils.isEmpty(time)){
            tv_place_time.setVisibility(View.GONE);
        }else {
            tv_place_time.setVisibility(View.VISIBLE);
            tv_place_time.setText(place + " " + time);
        }
    }

    private void setDeviceName(CharSequence deviceName){
        if (TextUtils.isEmpty(deviceName)){
            tv_device.setVisibility(View.GONE);
        }else {
            tv_device.setVisibility(View.VISIBLE);
            tv_device.setText("("+deviceName+")");
        }

    }

    public void setHeaderDayText(int text) {
        tv_header_day_num.setText(" " + text);
    }

    public void setHeaderCityText(int text) {
        tv_header_city_num.setText(" " + text);
    }

    public void settvHeaderStayText(int text) {
        tv_header_stay_num.setText(" " + text);
    }

    public void setWhitePic(ZujiContentBean.DataBean dataBean) {

        // Set before the request starts, so any callback from an earlier request for another bean
        // sees a mismatch and skips the view updates.
        pendingWhitePicData = dataBean;

        ZujiNative2RnManager.getMainShareImage(dataBean, new ZujiNative2RnManager.ResultCallback2() {
            @Override
            public void onResult(ReadableMap detailData) {

                // Image generation runs on the background thread, not the thread that delivered
                // the detail data.
                BackgroundThread.post(new Runnable() {
                    @Override
                    public void run() {
                        ShareImageGenerater shareImageGenerater = new ShareImageGenerater(LibCommonCtx.getInstanceApp(), detailData, TrackMapSnapshot.getInstance(mContext.getApplicationContext()));
                        shareImageGenerater.generateImage(new ShareImageGenerater.ImageCallBackWrapper() {
                            @Override
                            public void onImagesReady(final String whiteImagePath, final String blackImagePath){

                                // The views are only changed from the UI thread.
                                UiThread.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        //get images
                                        if(!TextUtils.isEmpty(whiteImagePath)){

                                            // The paths are saved on the bean before the staleness
                                            // check, so even a superseded bean keeps its generated
                                            // images.
                                            dataBean.setShareImgUrl(whiteImagePath);
                                            dataBean.setBlackShareImageUrl(blackImagePath);
                                            // This is a reference comparison. If setWhitePic has
                                            // since been called with a different bean, this result
                                            // is not displayed.
                                            if (dataBean != pendingWhitePicData) {
                                                return;
                                            }

                                            img_white_pic.setVisibility(View.VISIBLE);
                                            img_white_pic_share.setVisibility(View.VISIBLE);
                                            Glide.with(LibCommonCtx.getInstanceApp()).load(whiteImagePath).into(img_white_pic);


                                            // The listener captures this bean and its black image
                                            // path, and replaces any listener set for an earlier
                                            // entry.
                                            img_white_pic.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ZujiNative2RnManager.shareTravelTimeLineFun(dataBean, blackImagePath, new ZujiNative2RnManager.ResultCallback() {
                                                        @Override
                                                        public void onResult(String resultStr) {

                                                            // The share callback is moved to the UI thread
                                                            // before the result is parsed with GsonUtil and
                                                            // handed to the share handler with this view's
                                                            // context.
                                                            UiThread.run(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ZujiShareBean zujiShareBean = GsonUtil.GsonToBean(resultStr, ZujiShareBean.class);
                                                                    ZujiRn2NativeManager.userTravelTimeLineShare(getContext(), zujiShareBean);
                                                                }

                                                            });
                                                        }
                                                    });
                                                }
                                            });

                                        }else{
                                            // 没有白图，不显示
                                            if (dataBean != pendingWhitePicData) {
                                                // The stale check also applies here, so an old empty
                                                // result can't hide a newer entry's image.
                                                return;
                                            }
                                            // With no white image, both the image and its share
                                            // marker are hidden.
                                            img_white_pic.setVisibility(View.GONE);
                                            img_white_pic_share.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                });


                            }
                        });

                    }
                });
            }
        });

    }

}
