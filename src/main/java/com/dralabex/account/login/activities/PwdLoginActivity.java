/*
 * Password login screen with two tabs, phone then email, each a fragment in a ViewPager built in
 * code as the whole content view. onToolbarCreated puts an inflated TabLayout in the toolbar
 * centre. After the content view is set, init fills the pager adapter and links the tabs to it, so
 * init relies on mTabLayout already being set by onToolbarCreated.
 */
package com.dralabex.account.login.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dralabex.account.R;
import com.dralabex.account.login.XPagerAdapter;
import com.dralabex.account.login.base.BaseAppFragment;
import com.dralabex.account.login.base.BaseLoginActivity;
import com.dralabex.account.login.fragments.EmailLoginFragment;
import com.dralabex.account.login.fragments.PhoneLoginFragment;
import com.dralabex.account.login.utils.AppBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PwdLoginActivity extends BaseLoginActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewPager = new ViewPager(this);
        // Gives the pager a view id, which the fragment manager needs to attach the page fragments
        // to it.
        mViewPager.setId(R.id.common_viewpager);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(layoutParams);
        setContentView(mViewPager);
    }

    @Override
    protected boolean onCreateCommonAppBar() {
        return true;
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        super.onToolbarCreated(toolbar);

        AppBarHelper.CustomToolBarHelper defaultToolBarHelper = mAppBarHelper.createDefaultCustomToolBar();
        mTabLayout = (TabLayout) View.inflate(this, R.layout.account_tablayout_pwd_login, null);
        defaultToolBarHelper.setCenterView(mTabLayout);
    }

    @Override
    protected void onAfterSetContentView() {
        super.onAfterSetContentView();
        init();
    }

    private void init() {
        XPagerAdapter<BaseAppFragment> adapter = new XPagerAdapter<BaseAppFragment>(getSupportFragmentManager(), this) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab title comes from its fragment, so the fragments decide the labels.
                return getItem(position).getPageTitle(PwdLoginActivity.this);
            }
        };

        List<BaseAppFragment> fragments = new ArrayList<>();
        // List order sets the tab order: phone first, email second.
        fragments.add(PhoneLoginFragment.getInstance(null));
        fragments.add(EmailLoginFragment.getInstance(null));
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's titles and keeps tab selection and pager position in
        // step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The URL extra is added only when non-empty, so a blank URL leaves "login_web_url" absent.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, PwdLoginActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("login_web_url", url);
        }
        return intent;
    }
}
