/*
 * Gives activities runtime permission requests with callbacks, one-shot activity-result listeners,
 * pause/resume tracking, and a shared way to add, remove or dialog-wrap fragments. Permission
 * callbacks are stored in mReqCallbacks under an incrementing request code, then looked up, called
 * and removed when onRequestPermissionsResult reaches checkPermResultAndCallback. Storage
 * permission goes through an explanatory PermissionDialog and then the launcher registered in
 * onCreate, so onCreate must have run before requestReadStoragePermission. Fragment display hides
 * the keyboard, force-pauses the topmost eligible fragment unless the new one is whitelisted, and
 * runs the transaction at once.
 */
package com.dralabex.module.common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dralabex.module.common.R;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.module.common.utils.InputUtils;
import com.dralabex.module.common.widget.PermissionDialog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 主要功能：
 * <p>
 * 1. 提供权限申请功能
 * 2. 支持Fragment 全局管理，统一控制启动行为
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static String TAG = "BaseActivity";
    /**
     * Starts true, so isResume is false until the first onResume and showFragment does nothing
     * before then.
     */
    private boolean mIsPaused = true;
    /**
     * Next permission request code, starting at 0 and incremented only when a system prompt is
     * really needed, so codes are not reused within one activity instance.
     */
    private int mReqCode;
    /**
     * Pending permission callbacks keyed by request code; each entry is removed once its result
     * has been delivered.
     */
    private LongSparseArray<PermResult> mReqCallbacks = new LongSparseArray<>();
    /**
     * Counts every onResume call; isFirstResume compares it with 1.
     */
    private int mResumeCount;

    /**
     * One-shot listeners: onActivityResult drains this list, so each listener sees only the next
     * result, whatever its request code.
     */
    private LinkedList<OnActivityResultListener> onActivityResultListeners = new LinkedList<>();

    /**
     * Registered in onCreate, because result launchers must be registered before the activity is
     * started.
     */
    private ActivityResultLauncher<String> storagePermissionLauncher;
    /**
     * Single slot for the pending storage caller; a second request before the first result
     * replaces the earlier callback.
     */
    private ActivityResultCallback<Boolean> storagePermissionLauncherCallback;

    /**
     * 状态栏高度
     */
    public int statusBarHeight;


    /**
     * 顶层FragmentActivity无需退后台显示：白名单列表
     */
    protected final String[] WHITE_FRAGMENT_LIST = {
            "com.lorbezo.maps.MapFragment",
            "com.zentafen.feature.chat.ChatFragment",
            "com.zentafen.feature.setup.SetupWebviewFragment"
    };


    /**
     * Appends to the tail; dispatch polls from the tail, so if A then B are added, B runs before
     * A.
     */
    public void addOnActivityResultListener(OnActivityResultListener listener) {
        this.onActivityResultListeners.offer(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 申请Storage权限回调
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            // The callback is cleared after one use, so a later result with no new request reaches
            // nobody.
            if (storagePermissionLauncherCallback != null) {
                storagePermissionLauncherCallback.onActivityResult(isGranted);
                storagePermissionLauncherCallback = null;
            }
        });
    }

    @Override
    protected void onPause() {
        // Marked paused before super.onPause so the flag is already set while the framework pauses
        // fragments.
        this.mIsPaused = true;
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared only after super.onResume has finished resuming fragments.
        this.mIsPaused = false;
        this.mResumeCount++;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public boolean isResume() {
        return !mIsPaused;
    }

    /**
     * 第一次被唤醒 （{@link #onResume()}会在每次被唤醒时调用，而不仅仅是第一次）
     */
    public boolean isFirstResume() {
        // True only between the first and second onResume; after returning from another screen the
        // count is 2 and this gives false.
        return this.mResumeCount == 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener listener;
        // pollLast removes each listener as it runs, leaving the list empty; a listener added
        // during a callback is also polled in this same loop.
        while ((listener = this.onActivityResultListeners.pollLast()) != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 权限请求结果
     *
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResult 许可结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        Log.i(TAG, "permission result, reqCode:" + requestCode + " callback count:" + this.mReqCallbacks.size() + ", result:" + Arrays.toString(grantResult));

        // The result array alone decides the outcome; the permissions array is only logged.
        checkPermResultAndCallback(requestCode, grantResult);
    }

    public boolean checkPerm(String permission) {
        // True only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPerm(String permission, PermResult result) {
        // Wraps the single permission in an array so both paths share one callback flow.
        requestPerms(new String[]{permission}, result);
    }

    public void requestPerms(String[] permission, PermResult result) {
        // The first missing permission triggers a request for the whole array, granted ones
        // included, under one new code; the return keeps it to exactly one system request.
        for (String perm : permission) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                int reqCode = this.mReqCode++;
                Log.d(TAG, "put permission callback");
                this.mReqCallbacks.put(reqCode, result);
                ActivityCompat.requestPermissions(this, permission, reqCode);
                return;

            }
        }

        // Reached when every permission is already granted, or the array is empty, so the callback
        // fires synchronously with true.
        result.on(true);
    }

    public void requestCameraPerm(final PermResult result) {
        requestPerm(Manifest.permission.CAMERA, new PermResult() {
            @Override
            public void on(boolean isGranted) {
                // A grant alone is not taken as success: the camera is opened and its parameters
                // read, and any exception turns the result into false.
                if (isGranted) {
                    Camera camera = null;
                    try {
                        camera = Camera.open();
                        camera.getParameters();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                        isGranted = false;
                    } finally {
                        if (camera != null) {
                            // Released in finally so a successful probe never keeps the camera
                            // open.
                            camera.release();
                        }
                    }
                }
                result.on(isGranted);
            }
        });
    }

    /**
     * 检查权限结果，并且回调
     *
     * @param requestCode 申请号
     * @param permResults 申请权限结果
     */
    protected void checkPermResultAndCallback(int requestCode, int[] permResults) {
        // Codes with no stored callback are ignored, so results of requests made elsewhere pass
        // through.
        PermResult result = this.mReqCallbacks.get(requestCode);
        if (result != null) {
            boolean isDenied = false;
            // Any entry that is not PERMISSION_GRANTED makes the whole request a denial, e.g.
            // [GRANTED, DENIED] gives false.
            for (int value : permResults) {
                if (value != PackageManager.PERMISSION_GRANTED) { //值为＃PERMISSION_GRANT or #PERMISSION_DENIED
                    isDenied = true;
                    break;
                }
            }

            //没有申请到权限
            if (isDenied || permResults.length == 0) {
                result.on(false);
            } else {
                result.on(true);
            }

            Log.d(TAG, "remove permission callback");
            // Removed after the callback so each request code is answered at most once.
            this.mReqCallbacks.remove(requestCode);
        }
    }



    public void showFragment(Fragment fragment) {
        // Calls made while paused are dropped silently, not queued.
        if (!isResume()) {
            return;
        }
        // Always animated and added to the back stack, in the container chosen by the subclass.
        showFragmentInLayout(fragment, getFragmentContentResId(fragment), true, true);
    }

    /**
     * Subclasses choose the container layout id for each fragment.
     */
    public abstract int getFragmentContentResId(Fragment fragment);

    /**
     * 实例化Fragment并以DialogFragment形式显示
     *
     * @param fragment 目标Fragment类
     * @param bundle   传递参数
     * @return 实例化的Fragment
     */
    public Fragment showDialogFragment(Class<? extends Fragment> fragment, Bundle bundle) {
        // Creates the fragment by class name with the bundle as its arguments before wrapping it.
        Fragment f = Fragment.instantiate(this, fragment.getName(), bundle);
        showDialogFragment(f);
        return f;
    }

    /**
     * 显示DialogFragment
     *
     * @param targetFragment 目标
     */
    public Fragment showDialogFragment(Fragment targetFragment) {
        return showDialogFragment(targetFragment, false);
    }

    public Fragment showDialogFragment(Fragment targetFragment, Bundle bundle) {
        return showDialogFragment(targetFragment, bundle, false);
    }


    /**
     * 显示DialogFragment
     *
     * @param targetFragment 目标
     * @param isFullScreen   是否全屏显示
     */
    public Fragment showDialogFragment(Fragment targetFragment, boolean isFullScreen) {
        return showDialogFragment(targetFragment, null, isFullScreen);
    }


    public Fragment showDialogFragment(Fragment targetFragment, Bundle bundle, boolean isFullScreen) {
        return showDialogFragment(targetFragment, bundle, isFullScreen, BaseDialogFragment.FRAGMENT_ANIM_TYPE_NORMAL);
    }

    /**
     * 显示DialogFragment
     *
     * @param targetFragment  显示Fragment
     * @param bundle          传递参数
     * @param isFullScreen    是否是全屏显示
     * @param animationResult 动画类型
     * @return 显示的DialogFragment，状态已保存时为null
     */
    public Fragment showDialogFragment(Fragment targetFragment, Bundle bundle, boolean isFullScreen, int animationResult) {
        // Returns null instead of showing, because a plain commit after state is saved throws
        // IllegalStateException.
        if (getSupportFragmentManager().isStateSaved()) {
            return null;
        }
        // Immersion is enabled only when statusBarHeight is positive; this class never assigns
        // that field, so it stays 0 unless a subclass sets it.
        BaseDialogFragment dialogFragment = DialogWrapperFragment.newInstance(targetFragment, bundle)
                .setFullScreen(isFullScreen)
                .setAnimationType(animationResult)
                .setImmersionEnable(statusBarHeight > 0)
                .setDarkThemeEnable(true);
        // The dialog is tagged with the wrapped fragment's tag, not its own.
        dialogFragment.show(this.getSupportFragmentManager(), getFragmentTag(targetFragment)); //打开fragment
        return dialogFragment;
    }

    public Fragment showDialogFragmentBottom(Fragment targetFragment) {
        return showDialogFragment(targetFragment, null, false, BaseDialogFragment.FRAGMENT_ANIM_TYPE_BOTTOM);
    }

    public String getFragmentTag(Fragment targetFragment) {
        // An untagged fragment falls back to its full class name, so two untagged instances of one
        // class share a tag.
        return targetFragment.getTag() == null ? targetFragment.getClass().getName() : targetFragment.getTag();
    }

    /**
     * 是白名单列表item
     *
     * @param fragment 判定Fragment
     */
    protected boolean isFragmentWhiteListItem(Fragment fragment) {
        // Needs an exact match on the full class name; subclasses of listed fragments are not
        // whitelisted.
        for (String name : WHITE_FRAGMENT_LIST) {
            if (TextUtils.equals(fragment.getClass().getName(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 强制暂停当前顶层的Fragment
     *
     * @param fragment 即将显示或移除的Fragment
     */
    protected void pauseFragment(Fragment fragment) {
        //如果是白名单，不退后台
        if (isFragmentWhiteListItem(fragment)) {
            return;
        }
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        // Walks from the most recently added fragment and stops at the first
        // FragmentForceLifecycle, found directly or inside a DialogWrapperFragment; other
        // fragments are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment oldFragment = fragments.get(i);

            if (oldFragment != null) {
                if (oldFragment instanceof FragmentForceLifecycle) {
                    ((FragmentForceLifecycle) oldFragment).onForcePause();
                    break;
                } else if (oldFragment instanceof DialogWrapperFragment) {
                    DialogWrapperFragment dialogFragment = (DialogWrapperFragment) oldFragment;
                    if (dialogFragment.getFragment() instanceof FragmentForceLifecycle) {
                        ((FragmentForceLifecycle) dialogFragment.getFragment()).onForcePause();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取fragment入场动画
     */
    protected int getFragmentEnterAnimation() {
        return R.anim.anim_slide_right_enter;
    }

    /**
     * 获取fragment退出动画
     */
    protected int getFragmentExitAnimation() {
        return R.anim.anim_slide_right_exit;
    }

    /**
     * 执行addFragmentToLayout事务，并将fragment 添加到指定的fragmentContainerLayout 中，会在过程中调用onAddFragmentInLayout()方法
     *
     * @param fragment                添加的fragment内容
     * @param fragmentContainerLayout 容器布局id
     * @param hasAnimator             是否有场景动画
     * @param removeExistTarget       是否加入回退栈
     */
    public void showFragmentInLayout(Fragment fragment, int fragmentContainerLayout, boolean hasAnimator, boolean
            removeExistTarget) {
        //关闭键盘
        InputUtils.hideInputKeyboard(this);

        //暂停当前顶层的Fragment
        pauseFragment(fragment);

        FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
        if (hasAnimator) {
            // The same enter and exit animations serve both the forward and the back-stack pop
            // transition.
            transition.setCustomAnimations(getFragmentEnterAnimation(), getFragmentExitAnimation(), getFragmentEnterAnimation(), getFragmentExitAnimation());
        }
        if (removeExistTarget) {
            // Adds the transaction to the back stack under the fragment's tag, so Back removes it
            // again.
            transition.addToBackStack(getFragmentTag(fragment));
        }

        // commitAllowingStateLoss does not throw after state is saved, but the transaction may be
        // lost if the activity is restored.
        transition.add(fragmentContainerLayout, fragment, getFragmentTag(fragment)).commitAllowingStateLoss();
        // Runs the transaction at once so the fragment is attached before onAddFragmentInLayout is
        // called.
        getSupportFragmentManager().executePendingTransactions();
        onAddFragmentInLayout(fragment);
    }

    /**
     * 添加fragment到布局中后进行回调
     *
     * @param fragment 已添加的fragment
     */
    protected void onAddFragmentInLayout(Fragment fragment) {
    }

    /**
     * remove目标Fragment
     *
     * @param fragment 执行remove的目标
     * @param isMoveAnimation 是否播放动画
     */
    public void removeFragment(Fragment fragment,boolean isMoveAnimation) {
        //关闭键盘
        InputUtils.hideInputKeyboard(this);
        //暂停当前顶层的Fragment
        pauseFragment(fragment);

        // Uses the same animation pair as showFragmentInLayout when isMoveAnimation is set.
        FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
        if(isMoveAnimation){
            transition.setCustomAnimations(getFragmentEnterAnimation(), getFragmentExitAnimation(), getFragmentEnterAnimation(), getFragmentExitAnimation());
        }
        // Also allows state loss and is executed right away, so the fragment is gone when the
        // method returns.
        transition.remove(fragment).commitAllowingStateLoss();

        //立即执行事务
        getSupportFragmentManager().executePendingTransactions();
    }


    /**
     * Callback for permission requests, given true only when every requested permission was
     * granted.
     */
    public interface PermResult {
        void on(boolean isGranted);
    }

    public interface OnActivityResultListener {
        public void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public void requestReadStoragePermission(ActivityResultCallback<Boolean> resultCallback) {
        String storagePermission;
        // API 33 and later use the per-media image permission; older versions use the general
        // external storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        // Already granted: the callback runs synchronously and no dialog is shown.
        if (ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED) {
            resultCallback.onActivityResult(true);
        } else {
            PermissionDialog.PermissionInfo permissionInfo = new PermissionDialog.PermissionInfo();
            PermissionDialog.PermissionInfo.PermissionItem permissionItem = new PermissionDialog.PermissionInfo.PermissionItem();
            permissionItem.img = R.drawable.icon_permission_storage;
            permissionItem.name = R.string.dralabex_permission_storage;
            permissionItem.description = R.string.dralabex_permission_storage_desc;
            permissionInfo.permissionItems.add(permissionItem);
            permissionInfo.permissionStrs.add(storagePermission);
            PermissionDialog dialog = new PermissionDialog(this,R.string.dralabex_permission_storage_title,permissionInfo);
            // The system request starts only once the explanation dialog is dismissed, however it
            // is closed.
            dialog.setOnDismissListener(dialogInterface -> storagePermissionLauncher.launch(storagePermission));
            // Stored before the dialog appears, so the launcher's result finds it.
            storagePermissionLauncherCallback = resultCallback;
            dialog.show();
        }
    }

}
