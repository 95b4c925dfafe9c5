/*
 * A compound view that shows the photo thumbnails for one day record, loads them with Glide, and
 * offers a reminder row that opens an image picker. setData copies the record's URLs into pics and
 * sets the reminder text. The text depends on whether the record's muid equals the current app
 * MUID and on the match type. It then passes pics to setPhotoDatas, which binds up to five
 * thumbnails and their preview clicks. setPics is a separate path that shows at most three
 * thumbnails without click handlers and hides the reminder. The reminder click reads the data,
 * fragment and position stored by setData, so setData must run before it.
 */
package com.elvator.entrance.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dralabex.module.common.system.AppInfo;
import com.elvator.entrance.bean.ZujiDayDetailBean;
import com.elvator.entrance.bean.ZujiPhotoDataBean;
import com.elvator.library.R;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.react.ui.ImagePickActivity;
import com.elvator.library.react.ui.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoThumbView extends ConstraintLayout {

    Context mContext;
    /**
     * When non-null, the picker is started through this fragment; otherwise mContext is cast to
     * Activity.
     */
    Fragment mFragment;
    /**
     * Day record stored by setData and read again by jumpToPhotoPicker for its id and URL list.
     */
    ZujiDayDetailBean data;

    View conentView;

    ImageView img_photo_1;
    ImageView img_photo_2;
    ImageView img_photo_3;
    ImageView img_photo_4;
    ImageView img_photo_5;

    TextView tv_jumpToPhotoPicker;
    View while_layout;
    View photopick_reminder;

    /**
     * Caller-supplied index, stored by setData and forwarded unchanged to both picker start calls.
     */
    int position = 0;

    /**
     * URLs of the current record in bean order, rebuilt on every setData call; null URLs are kept
     * so slot positions stay aligned.
     */
    ArrayList<String> pics;
    List<ImageView> imageViews;

    public PhotoThumbView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoThumbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoThumbView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the lookups in initViews search its own children.
        conentView = LayoutInflater.from(context).inflate(R.layout.zuji_photo_thumb_view, this);
        initViews(conentView);
        initEvents();
    }

    private void initViews(View contentView) {
        imageViews = new ArrayList<ImageView>(5);
        img_photo_1 = contentView.findViewById(R.id.img_photo_1);
        img_photo_2 = contentView.findViewById(R.id.img_photo_2);
        img_photo_3 = contentView.findViewById(R.id.img_photo_3);
        img_photo_4 = contentView.findViewById(R.id.img_photo_4);
        img_photo_5 = contentView.findViewById(R.id.img_photo_5);

        tv_jumpToPhotoPicker = contentView.findViewById(R.id.tv_jumpToPhotoPicker);
        while_layout = contentView.findViewById(R.id.while_layout);
        photopick_reminder = contentView.findViewById(R.id.photopick_reminder);

        imageViews.add(img_photo_1);
        imageViews.add(img_photo_2);
        imageViews.add(img_photo_3);
        imageViews.add(img_photo_4);
        imageViews.add(img_photo_5);
    }

    private void initEvents() {
        photopick_reminder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToPhotoPicker();
            }
        });
    }

    public void setData(Fragment fragment, int position, ZujiDayDetailBean dayDetailBean) {
        // setData always hides while_layout; only setPics with isEditing true shows it.
        while_layout.setVisibility(GONE);
        mFragment = fragment;
        this.position = position;
        data = dayDetailBean;
        // The bean, its pic and its URL list must be non-null; an empty list takes the
        // add-pictures branch below.
        List<ZujiPhotoDataBean> photoDataBeanList = dayDetailBean.getPic().getUrls();
        pics = new ArrayList<String>(photoDataBeanList.size());
        if (photoDataBeanList.size() > 0) {
            for (int i=0; i<photoDataBeanList.size(); i++) {
                pics.add(photoDataBeanList.get(i).getUrl());
            }
            // The picker reminder appears only for records whose muid matches the current app
            // MUID; for other users it is hidden whatever the photo count.
            if (dayDetailBean.getMuid().equals(AppInfo.MUID())){
                photopick_reminder.setVisibility(View.VISIBLE);
                // TextUtils.equals tolerates null, so any match type other than "manual", null
                // included, gets the auto-matched text; for example, 3 manual URLs format
                // has_select_some_photo with 3.
                if (TextUtils.equals(data.getPic().getMatchType(), "manual")) {
                    tv_jumpToPhotoPicker.setText(String.format(getResources().getString(R.string.has_select_some_photo), photoDataBeanList.size()));
                } else {
                    tv_jumpToPhotoPicker.setText(String.format(getResources().getString(R.string.has_aotu_match_some_photo), photoDataBeanList.size()));
                }
            }else {
                photopick_reminder.setVisibility(View.GONE);
            }
        } else {
            if (dayDetailBean.getMuid().equals(AppInfo.MUID())) {
                photopick_reminder.setVisibility(View.VISIBLE);
                tv_jumpToPhotoPicker.setText(getResources().getString(R.string.add_pictures));
            }else {
                photopick_reminder.setVisibility(View.GONE);
            }
        }


        setPhotoDatas(pics);
    }

    /**
     * Shows at most the first five URLs, one per image view in fixed order. A null URL hides its own slot,
     * and later photos are not shifted left.
     */
    private void setPhotoDatas(ArrayList<String> pics) {
        for (int i=0; i<pics.size() && i<imageViews.size(); i++) {
            if (pics.get(i) == null) {
                imageViews.get(i).setVisibility(GONE);
                continue;
            } else {
                imageViews.get(i).setVisibility(VISIBLE);
                Glide.with(mContext).load(pics.get(i)).into(imageViews.get(i));
                // Copied into a local so each listener captures its own slot number rather than
                // the loop variable.
                int index = i;
                imageViews.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview receives the whole list, including null entries and URLs
                        // beyond the fifth slot.
                        jumpToPhotoPreView(pics, index);
                    }
                });
            }
        }
        // Hides slots past the list end, so 2 URLs hide slots 2 to 4; with five or more URLs this
        // loop does not run.
        for (int i=pics.size(); i<5; i++) {
            imageViews.get(i).setVisibility(GONE);
        }
    }

    public void setPics(List<ZujiPhotoDataBean> pics, boolean isEditing) {
        if (isEditing) {
            while_layout.setVisibility(View.VISIBLE);
        } else {
            while_layout.setVisibility(View.GONE);
        }
        // Clamps to three thumbnails: 7 beans give 3, 2 beans give 2.
        int size = pics.size() >= 3? 3 : pics.size();
        if (size <= 0) {
            // An empty list hides the whole widget and returns before any slot or the reminder is
            // touched.
            setVisibility(GONE);
            return;
        }
        for (int i=0; i<size; i++) {
            if (pics.get(i) == null) {
                imageViews.get(i).setVisibility(GONE);
                continue;
            } else {
                imageViews.get(i).setVisibility(VISIBLE);
                Glide.with(mContext).load(pics.get(i).getUrl()).into(imageViews.get(i));
            }
        }
        for (int i=size; i<5; i++) {
            imageViews.get(i).setVisibility(GONE);
        }
        // The reminder is hidden on this path regardless of ownership.
        photopick_reminder.setVisibility(View.GONE);
    }

    private void jumpToPhotoPreView(ArrayList<String> pics, int index) {
        // PhotoActivity takes an array; index is the slot that was tapped.
        String[] photoUrlArr = new String[pics.size()];
        photoUrlArr = pics.toArray(photoUrlArr);
        PhotoActivity.startActivity(mContext, index, photoUrlArr);
    }

    private void jumpToPhotoPicker() {
        String uid = data.get_id();
        List<ZujiPhotoDataBean> photoDataBeanList = data.getPic().getUrls();
        ArrayList<String> urls = new ArrayList<String>(photoDataBeanList.size());
        for (ZujiPhotoDataBean zujiPhotoDataBean : photoDataBeanList) {
            urls.add(zujiPhotoDataBean.getUrl());
        }
        // Without a fragment, mContext is cast to Activity, so the view must be built from an
        // Activity context in that case.
        if (mFragment != null) {
            ImagePickActivity.startActivityFromFragment2(mContext, mFragment, position,
                    urls, uid, false, ZujiFragment.REQUEST_PICK_IMAGE_CODE);
        } else {
            ImagePickActivity.startActivity((Activity)mContext,
                    urls, uid, false, ZujiFragment.REQUEST_PICK_IMAGE_CODE, position);
        }


    }

}
