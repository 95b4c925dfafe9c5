/*
 * Builds a drop-down menu popup whose entries pass clicks to a MoreMessagePresenter and then
 * dismiss it. A red dot on the download entry stays visible until that entry is clicked once. The
 * click is saved in AppSp under HAVE_CLICK, so the dot stays hidden in later popups. The order
 * entry is clickable only when LanguageChecker picks onZH and is hidden when it picks onEN.
 * Opening it requires a logged-in user; otherwise the login flow starts.
 */
package com.zentafen.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.ui.view.presenter.MoreMessagePresenter;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.UserManager;

public class MoreMessagePopuWindow extends PopupWindow implements View.OnClickListener
{

	/** The presenter. */
	private MoreMessagePresenter mPresenter;

	/** The m country item. */
	private CountryItem mCountryItem;

    /**
     * Used for resources and, in the order branch, cast to an Activity for login, so the popup
     * must be built with an Activity context.
     */
    private Context context;

    /**
     * AppSp key recording that the download entry has been clicked at least once.
     */
    private static final String HAVE_CLICK = "have_click";

    private final TextView downManage;
    private final View mIvRedPoint;

    /**
	 * Instantiates a new more message pop window.
	 *
	 * @param context the context
	 * @param presenter
	 */
	public MoreMessagePopuWindow(Context context, MoreMessagePresenter presenter)
	{
		mPresenter = presenter;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.popupwindow_more_message, null, true);
		setContentView(contentView);
		// A focusable popup that is touchable outside closes on outside taps, and the transparent
		// background drawable leaves the layout's own look unchanged.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        downManage = ((TextView) contentView.findViewById(R.id.download_manage));
		downManage.setOnClickListener(this);
		contentView.findViewById(R.id.message).setOnClickListener(this);
		contentView.findViewById(R.id.setting).setOnClickListener(this);
		contentView.findViewById(R.id.tv_collect).setOnClickListener(this);
        mIvRedPoint = contentView.findViewById(R.id.ivRedPoint);
        // Read only here, so the dot's state is fixed when the popup is built and changed
        // afterwards only by a click on the download entry.
        mIvRedPoint.setVisibility(AppSp.getBoolean(HAVE_CLICK, false) ? View.GONE : View.VISIBLE);
        final View myOrderView = contentView.findViewById(R.id.orderForm);

        LanguageChecker.onDifferent(new LanguageChecker.Switch() {
            @Override
            public void onZH() {
                // Under onZH the order entry goes through the shared onClick switch, and the
                // orderForm case handles login.
                myOrderView.setOnClickListener(MoreMessagePopuWindow.this);
            }

            @Override
            public void onEN() {
                myOrderView.setVisibility(View.GONE);
            }
        });
    }

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff)
	{
	    // The download icon is set again before each show, and the same happens in showAtLocation.
	    Drawable drawable = context.getResources().getDrawable(R.drawable.ico_nav_download);
        downManage.setCompoundDrawablesWithIntrinsicBounds( drawable,null,null,null);
		super.showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * This three-argument overload always uses TOP|START gravity, so x and y count from the parent
	 * window's top-left corner.
	 */
	public void showAtLocation(View parent, int x, int y)
	{
	    Drawable drawable = context.getResources().getDrawable(R.drawable.ico_nav_download);
        downManage.setCompoundDrawablesWithIntrinsicBounds( drawable,null,null,null);
		super.showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.message:
			mPresenter.onMessageClick();
			break;
        case R.id.download_manage:
            mPresenter.onDownLoadManage();
            // The click is saved before the dot is hidden, so later popups built by the
            // constructor also start without it.
            AppSp.putBoolean(HAVE_CLICK, true);
            mIvRedPoint.setVisibility(View.GONE);
            break;
        case R.id.orderForm:
            if (UserManager.isLoginZentafen()){
                mPresenter.onOrderFormOnClick();
            }else{
                // Users who aren't logged in get the login flow instead of the order screen. The
                // popup still closes below.
                AccountManageUtils.login((android.app.Activity) context , true , null);
            }
            break;
        case R.id.setting:
			mPresenter.onSetting();
			break;
		case R.id.tv_collect:
			mPresenter.onCollect();
			break;
		default:
			break;
		}
		// Every click closes the popup, including ids that match no case.
		dismiss();
	}
}
