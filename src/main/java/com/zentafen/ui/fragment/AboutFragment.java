/*
 * Shows the about screen: version text, update check, store rating, sharing, feedback and two
 * hidden tap sequences. Views come from the ButterKnife binding made in onCreateView and released
 * in onDestroyView, and onClick dispatches on the view ID. Taps on the version row and on the
 * picture share one timer and counter, so mixed fast taps on both add to the same count. The
 * update check reports its outcome as a toast and skips the UI if the fragment has left its
 * activity.
 */
package com.zentafen.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvalia.appupdate.UpdateManager;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.share.ShareUtils;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.ChannelUtil;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.feature.report.ReportFragment;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.util.AppUtil;
import com.zentafen.util.LanguageChecker;

import java.io.File;

public class AboutFragment extends BaseMwmFragment {

    /**
     * Time of the last counted tap in milliseconds; together with press_num it counts fast taps.
     */
    private long current_time = 0;
    private int press_num;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;

    @BindView(R.id.text_version)
    TextView mTextVersion;
    @BindView(R.id.version_layout)
    RelativeLayout mVersionLayout;

    @BindView(com.elvator.library.R.id.progress)
    View mProgressBar;

    @BindView(R.id.item_recommend_layout)
    View itemRecommendLayout;

    @BindView(R.id.item_check_update)
    View mUpdateView;


    /**
     * Follows the checkbox in the warning dialog and is read when restart is pressed; nothing
     * resets it when the dialog closes.
     */
    private boolean mIsDelFile = false;

    private void setVersion() {
        mTextVersion.setText("v3.2.25");
    }

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied. Binding
        // here fills the @BindView fields before onViewCreated uses them.
        View inflate = inflater.inflate(R.layout.fragment_about, null);
        mUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setVersion();
        mTopBarView.setStyle(TopBarView.Style.NORMAL);
        mTopBarView.setTitle(StrUtil.str(R.string.about_title));
        // The recommend row stays visible only when LanguageChecker.isZH() is true.
        if (!LanguageChecker.isZH()){
            itemRecommendLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.item_check_update, R.id.version_layout, R.id.item_evaluate, R.id.tvFeedBack, R.id.item_recommend, R.id.item_dralabex_dir, R.id.about_picture})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_check_update:
                checkAppUpdate();
                break;
            case R.id.version_layout:
                // Each tap on the row replaces the short version text with the build number and
                // distribution channel.
                String version = "3.2.25(3022503) " + ChannelUtil.getChannel();
                mTextVersion.setText(version);
                // A tap more than 500 ms after the previous one restarts the count at 1. Taps at
                // 0, 300, 600, 900 and 1200 ms reach 5 and open ConfigFragment; a sixth fast tap
                // does not open it again.
                if (System.currentTimeMillis() - current_time > 500) {
                    current_time = System.currentTimeMillis();
                    press_num = 1;
                } else {
                    current_time = System.currentTimeMillis();
                    press_num++;
                    if (press_num == 5) {//隐藏彩蛋
                        ((BaseActivity) getActivity()).showDialogFragment(new ConfigFragment());
                    }
                }
                break;
            case R.id.item_evaluate:
                AppUtil.openMarket(getActivity());
                break;
            case R.id.item_recommend:
                showRecommendDialog();
                break;
            case R.id.about_picture:
                // Uses the same timer and counter as the version row, but acts only on the tenth
                // fast tap.
                if (System.currentTimeMillis() - current_time > 500) {
                    current_time = System.currentTimeMillis();
                    press_num = 1;
                } else {
                    current_time = System.currentTimeMillis();
                    press_num++;
                    if (press_num == 10) {
                        // Flips the stored isNewSore flag and shows a toast naming the mode now in
                        // effect.
                        if (AppSp.getBoolean("isNewSore", false)){
                            AppSp.putBoolean("isNewSore", false);
                            ToastUtil.show(getActivity(), "已切换到发布模式", Toast.LENGTH_SHORT);
                        } else {
                            AppSp.putBoolean("isNewSore", true);
                            ToastUtil.show(getActivity(), "已切换到调试模式", Toast.LENGTH_SHORT);
                        }
                    }
                }
                Log.v("press_num_currentTime", "" + current_time);
                Log.v("press_num", "" + press_num);
                break;
            case R.id.tvFeedBack:
                ReportFragment.openInMainPage(getActivity());
                break;
        }
    }

    /**
     * Skipped when the fragment is detached. The progress bar is hidden on every result that comes
     * while the page is shown. When an update is needed, nothing is shown here.
     */
    private void checkAppUpdate() {
        if (getActivity() != null) {
            UiUtils.show(mProgressBar);
            AppUtil.checkAppUpdate(getActivity(), new UpdateManager.OnCheckUpdateListener() {
                @Override
                public void onCheckFinish(boolean finish, boolean needUpdate) {
                    // A check that ends after the page is left has nothing to show.
                    if (getActivity() == null) {
                        return;
                    }
                    UiUtils.hide(mProgressBar);
                    if (!finish) {
                        // A check that did not finish is reported as no network when none is
                        // available, and otherwise as an unknown error.
                        if (NetworkMonitor.isNetworkAvailable(getContext())) {
                            ToastUtil.show(getContext(), getString(R.string.unkonw_error), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(getContext(), getString(com.dralabex.map.R.string.no_network), Toast.LENGTH_SHORT);
                        }
                    } else if (!needUpdate) {
                        ToastUtil.show(getContext(), getString(R.string.update_to_date), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Asks to restart with data stored at path, with an option to remove the old data first. The
     * option's state lives in mIsDelFile and is read only when the restart button is pressed.
     */
    private void showWraningDialog(final String path) {
        String[] choices = {getString(R.string.delete_old_data)};
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.tips_need_download_map)
                .setMultiChoiceItems(choices, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        mIsDelFile = isChecked;
                    }
                })
                .setPositiveButton(R.string.restart_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (mIsDelFile) {
                            // Renames the old directory to a sibling named t plus the current
                            // milliseconds, e.g. t1234 in the same parent, and hands that new path
                            // to SDCardUtils for deletion.
                            String oldPath = SDCardUtils.getDralabexSDCardDir(getActivity()) + Constants.DIR_TANTUMAP;
                            File oldFile = new File(oldPath);
                            File newFile = new File(oldFile.getParent(), "t" + System.currentTimeMillis());
                            oldFile.renameTo(newFile);
                            SDCardUtils.setDeleteDralabexDir(getActivity(), newFile.getAbsolutePath());
                        }
                        // The new directory is stored before the restart is requested.
                        SDCardUtils.setDralabexSDCardDir(getActivity(), path);
                        dialog.dismiss();
                        AppUtil.restartApp(getActivity());
                    }
                })
                .setNegativeButton(com.dralabex.map.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showRecommendDialog() {
        // The share helper is built on MwmActivity.getInstance(), while its texts come from this
        // fragment's activity, so both must be present.
        ShareUtils shareUtils = new ShareUtils(MwmActivity.getInstance());
        shareUtils.setAllShareMessage(getActivity().getString(R.string.title_share_map), getActivity().getString(R.string.content_share_map)
                , "https://m.mapapp.example/img/AppIcon@3x.png", "https://www.travelapp.example/app/map/");
        shareUtils.showShareDialog("", "aboutFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null only if onCreateView never ran. Unbinding nulls every bound view
        // field, so no view may be touched after this.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}
