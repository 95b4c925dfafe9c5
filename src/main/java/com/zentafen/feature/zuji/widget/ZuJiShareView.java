/*
 * A horizontal row of share buttons, one TextView per ShareItem, chosen by locale. Chinese locales
 * get WechatFriendSahreItem, WechatCircleShareItem, QQShareItem, WeiBoShareItem and SaveShareItem;
 * others get the two WeChat items, SaveShareItem and MoreShareItem. A click pulls the current
 * bitmap from the ShareBitmapFetch set through setShareBitmapFetch, hands it to that item and
 * uploads a user-action event. The last item that received a bitmap is kept so the hosting
 * Activity can forward onActivityResult to it. The context is cast to Activity, so it must be one.
 */
package com.zentafen.feature.zuji.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.util.Utils;
import com.dralabex.account.R;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.locale.LocaleHelper;
import com.elvator.library.utils.UIUtil;
import com.zentafen.feature.zuji.bean.MoreShareItem;
import com.zentafen.feature.zuji.bean.QQShareItem;
import com.zentafen.feature.zuji.bean.SaveShareItem;
import com.zentafen.feature.zuji.bean.ShareItem;
import com.zentafen.feature.zuji.bean.WechatCircleShareItem;
import com.zentafen.feature.zuji.bean.WechatFriendSahreItem;
import com.zentafen.feature.zuji.bean.WeiBoShareItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ZuJiShareView extends LinearLayout {

    private ShareBitmapFetch mFetch;
    /**
     * Set only when a click delivered a non-null bitmap; used solely to route activity results.
     */
    private ShareItem        mCurrentItem;
    /**
     * Fixed width of every button: 81.5dp, converted to pixels once in init.
     */
    private int              mItemWidth;

    public ZuJiShareView(Context context) {
        super(context);
        init();
    }

    public ZuJiShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZuJiShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.mItemWidth = UIUtil.dip2px(getContext(), 81.5f);
        this.setOrientation(LinearLayout.HORIZONTAL);
        if (LocaleHelper.isZH()) {
            addChinaShareItems();
        } else {
            addForeignShareItems();
        }
    }

    /**
     * Until this is called, clicks on the buttons do nothing, not even the event upload.
     */
    public void setShareBitmapFetch(ShareBitmapFetch shareBitmapFetch) {
        this.mFetch = shareBitmapFetch;
    }

    private void addChinaShareItems() {
        Context context = getContext();
        addItem(new WechatFriendSahreItem(context));
        addItem(new WechatCircleShareItem(context));
        addItem(new QQShareItem(context));
        addItem(new WeiBoShareItem((Activity) context));
        addItem(new SaveShareItem(context));
    }

    private void addForeignShareItems() {
        Context context = getContext();
        addItem(new WechatFriendSahreItem(context));
        addItem(new WechatCircleShareItem(context));
        addItem(new SaveShareItem(context));
        addItem(new MoreShareItem((Activity) context));
    }

    private void addItem(final ShareItem shareItem) {
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color666666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(shareItem.nameTextId());
        // Places the item's icon above its label as a top compound drawable, 8dp from the text.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, 0, shareItem
                .iconResId(), 0, 0);
        textView.setCompoundDrawablePadding(Utils.dip2px(8, context));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, Utils.dip2px(10, context), 0, 0);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFetch != null) {
                    Bitmap bitmap = mFetch.fetch();
                    // A null bitmap skips sharing and leaves mCurrentItem unchanged, but the event
                    // below is still uploaded.
                    if (bitmap != null) {
                        shareItem.onClick(bitmap);
                        mCurrentItem = shareItem;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The event records the item's display name, resolved from nameTextId
                        // through the application context.
                        jsonObject.put("shareto", LibCommonCtx.getInstanceApp().getString
                                (shareItem.nameTextId()));
                        UploadTask.uploadUserAction("zuji_share_record", jsonObject);
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
        });
        // Each button gets the fixed item width and the full height of the row.
        addView(textView, new LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Call from the hosting Activity's onActivityResult; results go only to the most recently used
     * item and are dropped if no item has received a bitmap yet.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentItem != null) {
            mCurrentItem.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface ShareBitmapFetch {
        Bitmap fetch();
    }

}
