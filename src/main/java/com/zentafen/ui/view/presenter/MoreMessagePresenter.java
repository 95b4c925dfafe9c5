/*
 * Links the "more" popup to its host. The popup is created with this presenter and calls its on*
 * methods. Each of those forwards to the registered callback, and a click is dropped when no
 * callback is set. showAsDropDown either anchors the popup under a view or places it at a computed
 * window position.
 */
package com.zentafen.ui.view.presenter;

import android.content.Context;
import android.view.View;

import com.lorbezo.util.Constants;
import com.zentafen.ui.view.MoreMessagePopuWindow;

public class MoreMessagePresenter {
	private MoreMessagePopuWindow mMoreMessagePopuWindow;
	private Context mContext;
	private MoreMessagePresenterCallback mCallback;
	
	public MoreMessagePresenter(Context context){
		mContext = context;
		mMoreMessagePopuWindow = new MoreMessagePopuWindow(context,this); 
	}
	
	public void showAsDropDown(View view, View realAddInView, int xoff, int yoff){
		if(realAddInView == null){
			mMoreMessagePopuWindow.showAsDropDown(view, xoff, yoff);
		}else{
			// Converts the anchor's position into coordinates for showAtLocation on a different
			// parent. x is the window x plus the offset plus getLeft(). y also adds the anchor's
			// height so the popup opens below it. For example, window y 200, yoff 10, height 50
			// and top 5 give 265.
			int[] location = new int[2];
			view.getLocationInWindow(location);
			xoff = location[0] + xoff + view.getLeft();
			yoff = location[1] + yoff + view.getHeight()+view.getTop();
			mMoreMessagePopuWindow.showAtLocation(realAddInView, xoff, yoff);
		}
	}
	
	public void onMessageClick() {
		if (mCallback != null) {
			mCallback.onMessageClick();
		}
	}

	public void onDownLoadManage() {
		if (mCallback != null) {
			mCallback.onDownLoadManageOnClick();
		}
	}

	public void onSetting() {
		if (mCallback != null) {
			mCallback.onItemSettingClick();
		}
	}
	
	public void onOrderFormOnClick() {
		if (mCallback != null) {
			// The order-form action always passes Constants.URL_ACCOUNT as the URL to open.
			mCallback.onOrderFormOnClick(Constants.URL_ACCOUNT);
		}
	}
	public void setCallback(MoreMessagePresenterCallback callback) {
		mCallback = callback;
	}
	
	public void onCollect() {
		if (mCallback != null) {
			mCallback.onCollectOnClick();
		}
	}

	public interface MoreMessagePresenterCallback{
	    void onMessageClick();
        void onDownLoadManageOnClick();
        void onItemSettingClick();
        void onOrderFormOnClick(String orderUrl);
        void onCollectOnClick();
    }
}
