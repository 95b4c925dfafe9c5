/*
 * Shows a feedback web page inside a loading activity, and when the fragment is destroyed it
 * deletes a local directory and ends the app. The static factory zips logs first and builds the
 * page address with query parameters taken from the file log. It passes that address and a
 * user-agent suffix as fragment arguments, then attaches the fragment to the loading container.
 * initView reads the suffix back, so the fragment must be created through the factory for that
 * argument to exist.
 */
package com.lorbezo.maps.feedback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.R;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.FileUtils;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;

public class FeedbackFragment extends SuperCacheWebViewFragment {


    public static FeedbackFragment loadingFeedbackFragment(LoadingActivity loadingActivity, String customUAPostfix) {
        LogUtils.prepareLogZip();

        String url = "https://m.feedback-host.example/app_apis/feedback/feedback.html" + FileLogTree.generateUrlSuffixParms();

        Bundle argument = new Bundle();
        argument.putString("url", url);
        argument.putString("uaPostfix", customUAPostfix);

        FeedbackFragment fragment = (FeedbackFragment) Fragment.instantiate(loadingActivity, FeedbackFragment.class.getName(), argument);
        loadingActivity.getSupportFragmentManager().beginTransaction().add(R.id.loading_container, fragment, FeedbackFragment.class.getName()).commit();

        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        try {
            // If the arguments are absent, the exception is caught and printed, and the web view
            // keeps its default user agent.
            String ua = UrlConstants.Config.USER_AGENT + getArguments().getString("uaPostfix");
            getSystemWebView().getSettings().setUserAgentString(ua);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileUtils.delete(SDCardUtils.getDralabexMapDir(LibCommonCtx.getInstanceApp()));
        // Ends the whole process with status 1 right after the deletion, so nothing resumes once
        // this fragment is destroyed.
        System.exit(1);
    }
}
