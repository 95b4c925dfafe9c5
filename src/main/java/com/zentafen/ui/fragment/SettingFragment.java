/*
 * Settings screen that loads stored boolean preferences into its switches when the view is built,
 * and writes each switch's new state back when it is tapped. Some switches also post an EventBus
 * event or call into MapFramework so other parts of the app react. A storage-switch entry appears
 * only when two storage roots are found. Its dialog compares the current data directory with two
 * candidate directories and, on a real change, binds StorePathSwitchService with the old and new
 * paths. A static recursive copy helper and thin AppSp wrappers are also exposed for callers
 * outside the fragment.
 */
package com.zentafen.ui.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.recommend.RmRouteShowEvent;
import com.lorbezo.maps.settings.ShowResctrictEvent;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.mapevent.RotateGestureEvent;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.file.FileUtils;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.other.CommonConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.service.StorePathSwitchConnection;
import com.zentafen.service.StorePathSwitchService;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.util.DialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseMwmFragment {
    private static final String TAG = "SettingFragment";
    private Unbinder mUnbinder;
    /**
     * These three keys are private and only used by this fragment's own switches, unlike the
     * public keys below that other classes can read.
     */
    private static final String NOT_DISTURB_NIGHT = "not_disturb_night";
    private static final String NOT_DISTURB = "not_disturb";
    private static final String PUSH_STATUS = "push_status";
    @BindView(R.id.switchStorePath)
    TextView switchStorePath;
    public static final String HOT_ROADS = "hot_roads";
    public static final String SETTING_SEX_SHOW = "travel_restrict_show";
    public static final String TRAVEL_RESTRICT = "travel_restrict";
    /**
     * These three extra keys are put on the service intent in showSwitchDirDialog, so the service
     * side must read the same names.
     */
    public static final String KEY_OLD_DRALABEX_PACKAGE_DIR = "OLD_DRALABEX_PACKAGE_DIR";
    public static final String KEY_NEW_DRALABEX_PACKAGE_DIR = "NEW_DRALABEX_PACKAGE_DIR";
    public static final String KEY_FROM_SETTING_FRAGMENT = "FROM_SETTING_FRAGMENT";
    public static final String SAFETY_PROMPT = "safety_prompt";
    public static final String TAKE_PHOTO = "take_photo";
    public static final String LOCATION_CALIBRATE = "location_calibrate";
    public static final String LANGUAGE = "language";
    @BindView(R.id.recommend_line_container)
    RelativeLayout recommendLineContainer;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.ivUserIcon)
    ImageView mIvUserIcon;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.rlUserIcon)
    RelativeLayout mRlUserIcon;
    @BindView(R.id.swLocationCalibrate)
    Switch mSwLocationCalibrate;
    @BindView(R.id.swHotRoads)
    Switch mSwHotRoads;
    @BindView(R.id.swRotate)
    Switch mSwRotate;
    @BindView(R.id.swSafetyPrompt)
    Switch mSwSafetyPrompt;
    @BindView(R.id.tvStoragePosition)
    TextView mTvStoragePosition;
    @BindView(R.id.rlStoragePosition)
    RelativeLayout mRlStoragePosition;
    @BindView(R.id.swTakePhoto)
    Switch mSwTakePhoto;
    @BindView(R.id.swNotDisturbAtNight)
    Switch mSwNotDisturbAtNight;
    @BindView(R.id.swNotDisturb)
    Switch mSwNotDisturb;
    @BindView(R.id.tvLanguage)
    TextView mTvLanguage;
    @BindView(R.id.rlLanguage)
    RelativeLayout mRlLanguage;
    @BindView(R.id.tvCleanCache)
    TextView mTvCleanCache;
    @BindView(R.id.tvAboutUs)
    TextView mTvAboutUs;
    @BindView(R.id.rlUserName)
    RelativeLayout mRlUserName;
    @BindView(R.id.tvPush)
    TextView mTvPush;
    @BindView(R.id.swPush)
    Switch mSwPush;
    @BindView(R.id.tvAutoTrackForeign)
    TextView mTvAutoTrackForeign;
    @BindView(R.id.sw_travel_restrict)
    Switch mSwTravelRestrict;
    @BindView(R.id.rlSex)
    RelativeLayout mRlSex;
    @BindView(R.id.vLineSex)
    View mLineView;

    /**
     * Captured in onCreateView and later handed to the language dialog; it stays null until the
     * view has been created.
     */
    private Context mContex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_setting, null);
        // Binding must come before initialView, which dereferences the bound views; the returned
        // Unbinder is kept so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, contentView);
        mContex = getContext();
        initialView();
        return contentView;
    }

    private void initialView() {
        mTopBarView.setTitle(getString(com.elvator.library.R.string.setting));
        // The one-argument getSettingSP defaults to true, so hot roads, safety prompt, take photo
        // and both do-not-disturb switches show as on when nothing was ever stored.
        mSwHotRoads.setChecked(getSettingSP(HOT_ROADS));
        // The rotate key is written with the same literal in onViewClicked; the two strings must
        // stay identical or the switch will not reflect the saved state.
        mSwRotate.setChecked(AppSp.getBoolean("ttmap_my_pos_rotate", false));
        mSwLocationCalibrate.setChecked(getSettingSP(LOCATION_CALIBRATE, true));
        mSwSafetyPrompt.setChecked(getSettingSP(SAFETY_PROMPT));
        mSwTakePhoto.setChecked(getSettingSP(TAKE_PHOTO));
        mSwNotDisturbAtNight.setChecked(getSettingSP(NOT_DISTURB_NIGHT));
        mSwNotDisturb.setChecked(getSettingSP(NOT_DISTURB));
        // Travel restrict and the row flag below read AppSp directly with a false default, so they
        // start off when nothing is stored.
        mSwTravelRestrict.setChecked(AppSp.getBoolean(TRAVEL_RESTRICT, false));
        boolean isShowSex = AppSp.getBoolean(SETTING_SEX_SHOW, false);
        // One flag drives both the row and its divider, so they are always shown or hidden
        // together.
        mLineView.setVisibility(isShowSex ? View.VISIBLE : View.GONE);
        mRlSex.setVisibility(isShowSex ? View.VISIBLE : View.GONE);
        mSwPush.setChecked(getSettingSP(PUSH_STATUS, true));
        // If either storage root is empty the switch-path entry is hidden, so a device with a
        // single storage root never reaches showSwitchDirDialog.
        String localS = SDCardUtils.getFirstSDCard(LibCommonCtx.getInstanceApp());
        String sdCardS = SDCardUtils.getSecondarySDCard(LibCommonCtx.getInstanceApp());
        if (TextUtils.isEmpty(localS) || TextUtils.isEmpty(sdCardS)) {
            switchStorePath.setVisibility(View.GONE);
        } else {
            switchStorePath.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references once the view is gone; the null check covers
        // the case where onCreateView never ran.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @OnClick({R.id.swHotRoads, R.id.swRotate, R.id.rlStoragePosition, R.id.rlLanguage, R.id.switchStorePath, R.id.swSafetyPrompt, R.id.swTakePhoto, R.id.tvAutoTrackForeign,
            R.id.rlUserIcon, R.id.rlUserName, R.id.swNotDisturb, R.id.swNotDisturbAtNight, R.id.tvAboutUs, R.id.sw_travel_restrict, R.id.tvCleanCache, R.id.swPush, R.id.item_privacy,
            R.id.item_user_agreement, R.id.item_qualification, R.id.item_copyright, R.id.tvPICollectionList, R.id.tvTPPIShareList})
    public void onViewClicked(View view) {
        // For the Switch cases, CompoundButton toggles its checked state before the click callback
        // fires, so isChecked() below already returns the new value.
        switch (view.getId()) {
            case R.id.item_privacy:
                PrivacyFragment.Companion.showFromAbout();
                break;
            case R.id.item_user_agreement:
                PrivacyFragment.Companion.showUserAgreement();
                break;
            case R.id.item_copyright:
                if (getContext() instanceof MwmActivity) {
                    ((MwmActivity) getContext()).openWebViewFragment("file:///android_asset/copyright.html");
                }
                break;
            case R.id.switchStorePath:
                showSwitchDirDialog();
                break;
            case R.id.item_qualification:
                PrivacyFragment.Companion.showQualification();
                break;
            case R.id.tvPICollectionList:
                PrivacyFragment.Companion.showPersonalInfoCollectList();
                break;
            case R.id.tvTPPIShareList:
                PrivacyFragment.Companion.showThirdPartPersonalInfoShareList();
                break;
            case R.id.tvCleanCache:
                DialogUtil.askCleanCache(getActivity());
                break;
            case R.id.tvAboutUs:
                MwmActivity.getInstance().showDialogFragment(AboutFragment.class, null);
                break;
            case R.id.swRotate:
                // The preference is written first and the event then carries the same new state,
                // so both always agree.
                AppSp.putBoolean("ttmap_my_pos_rotate", mSwRotate.isChecked());
                EventBus.getDefault().post(new RotateGestureEvent(mSwRotate.isChecked()));
                break;
            case R.id.swHotRoads:
                setSettingSP(HOT_ROADS, mSwHotRoads.isChecked());
                // RmRouteShowEvent carries no value, so the new state is available only through
                // the HOT_ROADS preference written just before the post.
                EventBus.getDefault().post(new RmRouteShowEvent());
                break;
            case R.id.swSafetyPrompt:
                setSettingSP(SAFETY_PROMPT, mSwSafetyPrompt.isChecked());
                break;
            case R.id.swTakePhoto:
                setSettingSP(TAKE_PHOTO, mSwTakePhoto.isChecked());
                // The take-photo state is both saved and pushed to the native layer immediately,
                // so it takes effect without waiting for a reload of preferences.
                MapFramework.nativeSetCameraSpeechOnOff(mSwTakePhoto.isChecked());
                break;
            case R.id.swNotDisturbAtNight:
                setSettingSP(NOT_DISTURB_NIGHT, mSwNotDisturbAtNight.isChecked());
                break;
            case R.id.swNotDisturb:
                setSettingSP(NOT_DISTURB, mSwNotDisturb.isChecked());
                break;
            case R.id.rlLanguage:
                DialogUtil.showLanguageSelect(mContex);
                break;
            case R.id.sw_travel_restrict:
                setSettingSP(TRAVEL_RESTRICT, mSwTravelRestrict.isChecked());
                // The event carries the new checked state, matching the TRAVEL_RESTRICT value just
                // written.
                EventBus.getDefault().post(new ShowResctrictEvent(mSwTravelRestrict.isChecked()));
                break;
            case R.id.swPush:
                setSettingSP(PUSH_STATUS, mSwPush.isChecked());
                break;
            default:
                break;

        }
    }

    /**
     * model切换数据存储目录
     */
    private void showSwitchDirDialog() {
        // Builds a custom dialog whose view is wired up in convertView; the chosen storage is
        // tracked locally and only acted on when confirm is pressed.
        NiceDialog.init().setLayoutId(R.layout.map_download_directory)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        Application appCtx = LibCommonCtx.getInstanceApp();
                        ImageView iv_phone = holder.getView(R.id.iv_phone);
                        ImageView iv_sdcard = holder.getView(R.id.iv_sdcard);

                        String primaryStoragePath = SDCardUtils.getSDCardPath(appCtx, false);
                        String secondaryStoragePath = SDCardUtils.getSDCardPath(appCtx, true);
                        // curDataDir is the directory currently in use; it is compared below
                        // against the two candidates to preselect an option.
                        String curDataDir = StrUtil.absPath(SDCardUtils.getDralabexSDCardDir(appCtx), CommonConstants.CHILD_DRALABEX_DIR);

                        String primaryStorageDataDir = StrUtil.absPath(primaryStoragePath, CommonConstants.CHILD_DRALABEX_DIR);
                        // Unlike the primary candidate at the storage root, the secondary
                        // candidate sits under Android/data/<package name>/ on the second storage,
                        // which is why the two paths are built differently.
                        String secondaryStorageDataDir = StrUtil.absPath(secondaryStoragePath, "Android/data", getContext().getPackageName(), CommonConstants.CHILD_DRALABEX_DIR);
                        // An AtomicBoolean serves as a mutable holder the click lambdas can
                        // change. It starts true, so if curDataDir matches neither candidate the
                        // phone option is chosen internally while neither icon is updated.
                        final AtomicBoolean inInnerStorage = new AtomicBoolean(true);
                        if (TextUtils.equals(curDataDir, primaryStorageDataDir)) {
                            inInnerStorage.set(true);
                            iv_phone.setImageResource(R.drawable.selected);
                            iv_sdcard.setImageResource(R.drawable.unselected);
                        } else if (TextUtils.equals(curDataDir, secondaryStorageDataDir)) {
                            inInnerStorage.set(false);
                            iv_sdcard.setImageResource(R.drawable.selected);
                            iv_phone.setImageResource(R.drawable.unselected);
                        }

                        // The size is divided by 1024 three times in float arithmetic, so a value
                        // of 8589934592 becomes 8.0 and fractions are kept for the formatted text.
                        float firstSize = SDCardUtils.getSdcardAvaiableSize(primaryStoragePath) / 1024F / 1024 / 1024;
                        float secondarySize = SDCardUtils.getSdcardAvaiableSize(secondaryStoragePath) / 1024F / 1024 / 1024;
                        ((TextView) holder.getView(R.id.tv_phone_storage_avaiable)).setText(StrUtil.str(R.string.avaiable_space, firstSize));
                        ((TextView) holder.getView(R.id.tv_sdcard_storage_avaiable)).setText(StrUtil.str(R.string.avaiable_space, secondarySize));
                        iv_phone.setOnClickListener(v -> {
                            inInnerStorage.set(true);
                            iv_phone.setImageResource(R.drawable.selected);
                            iv_sdcard.setImageResource(R.drawable.unselected);
                        });
                        iv_sdcard.setOnClickListener(v -> {
                            inInnerStorage.set(false);
                            iv_sdcard.setImageResource(R.drawable.selected);
                            iv_phone.setImageResource(R.drawable.unselected);
                        });
                        holder.getView(R.id.confirm).setOnClickListener(v -> {
                            // Choosing the directory already in use only shows a toast, and no
                            // service is bound.
                            if ((inInnerStorage.get() && TextUtils.equals(curDataDir, primaryStorageDataDir))
                            || (!inInnerStorage.get() && TextUtils.equals(curDataDir, secondaryStorageDataDir))) {
                                ToastUtil.showLong(getActivity(), StrUtil.str(R.string.dir_select_is_same_with_current_dir));
                            } else {
                                // The selection picks the target: true means the primary storage
                                // directory, false means the secondary one.
                                String targetDir = inInnerStorage.get() ? primaryStorageDataDir : secondaryStorageDataDir;
                                Intent serviceIntent = new Intent(getActivity(), StorePathSwitchService.class);
                                serviceIntent.putExtra(KEY_OLD_DRALABEX_PACKAGE_DIR, curDataDir);
                                serviceIntent.putExtra(KEY_NEW_DRALABEX_PACKAGE_DIR, targetDir);
                                serviceIntent.putExtra(KEY_FROM_SETTING_FRAGMENT, true);
                                // BIND_AUTO_CREATE creates the service if it is not already
                                // running; the connection receives the activity and the same
                                // intent with both paths.
                                getActivity().bindService(serviceIntent, new StorePathSwitchConnection((BaseActivity) getActivity(), serviceIntent), Context.BIND_AUTO_CREATE);
                            }
                            // The dialog is dismissed on both branches, including after the
                            // same-directory toast.
                            dialog.dismiss();
                        });
                        // The cancel button id comes from another module's R class, so the layout
                        // must contain a view with that id.
                        holder.getView(com.dralabex.account.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.3f)
                .setWidth(270)
                .setHeight(230)
                .setOutCancel(true)
                .show(getFragmentManager());

    }


    /**
     * 拷贝文件工具方法
     *
     * @param oldDir 原始文件目录
     * @param newDir 目标文件目录
     * @return 拷贝结果
     * [0] 拷贝成功
     * [3] 目标目录创建失败
     * [5] 拷贝异常
     */
    public static byte copyFileBetweenInnerAndExternalStorage(File oldDir, String newDir) {
        // A null argument is reported with the same code as a copy failure, so callers cannot tell
        // the two apart.
        if (null == oldDir || null == newDir) {
            return 5;
        }

        if (oldDir.isFile()) {
            File newFile = new File(StrUtil.absPath(newDir, oldDir.getName()));
            try {
                if (!newFile.exists()) {
                    newFile.getParentFile().mkdirs();
                    newFile.createNewFile();
                }
                LogUtils.d(TAG, "文件名：" + oldDir.getName());
                FileUtils.copyOneFile(oldDir, newFile);
            } catch (IOException e) {
                // Only IOException is turned into code 5; any other exception thrown while copying
                // propagates to the caller.
                return 5;
            }
        } else {
            // Example: oldDir /a/maps with newDir /b creates /b/maps, and each child of /a/maps is
            // then copied recursively into /b/maps.
            String newCurDir = StrUtil.absPath(newDir, oldDir.getName());
            // 目标目录无法创建（含已存在）时放弃拷贝
            if (!new File(newCurDir).mkdirs()) {
                return 3;
            }
            // listFiles returns null for an unreadable directory; that case is treated like an
            // empty one, and the method returns 0 after creating the directory.
            File[] files = oldDir.listFiles();
            if (null != files) {
                for (File file : files) {
                    // The first failing child stops the walk, and a nested code 3 is reported to
                    // the caller as 5. Files already copied are left in place.
                    if (copyFileBetweenInnerAndExternalStorage(file, newCurDir) != 0) {
                        return 5;
                    }
                }
            }
        }
        return 0;
    }

    public static void setSettingSP(String key, boolean value) {
        AppSp.putBoolean(key, value);
    }

    /**
     * This overload defaults to true, so an absent key reads as enabled.
     */
    public static boolean getSettingSP(String key) {
        return AppSp.getBoolean(key, true);
    }

    public static boolean getSettingSP(String key, boolean defaultValue) {
        return AppSp.getBoolean(key, defaultValue);
    }

    /**
     * Reports whether the key has been stored at all, which lets callers tell a saved value from a
     * default.
     */
    public static boolean existsSettingSP(String key) {
        return AppSp.exists(key);
    }

    /**
     * Writes the default only when the key is absent, so a value the user already chose is never
     * overwritten and later reads return it.
     */
    public static void initSettingSPIfNotExists(String key, boolean defaultValue) {
        if (!AppSp.exists(key)) {
            AppSp.putBoolean(key, defaultValue);
        }
    }
}
