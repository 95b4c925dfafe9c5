/*
 * Builds the RecyclerView list of permission setup steps for the device's ROM brand, with one
 * header row on top that shows the brand and opens a picker to switch brands. The constructor
 * loads the brands from BrandInfo, picks the current one by probing system properties and, on
 * Android 10 and later, appends a background-location step when that permission is missing.
 * Tapping a step's button does one of three things: it requests the permission, opens
 * SpecialGuideActivity with a brand-specific image, or launches the step's settings component,
 * falling back to the general Settings screen. After a launch a floating tip is posted one second
 * later, and the hosting activity must call hideFloatTips to cancel or remove it.
 */
package com.elvator.library.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.activity.BaseActivity;
import com.elvator.library.R;
import com.elvator.library.react.ui.adapter.BaseAdapter;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.RomUtils;
import com.elvator.library.utils.UIUtil;

import java.lang.reflect.Method;
import java.util.List;

public class SolutionAdapter extends BaseAdapter<Solution, BaseAdapter.ViewHolder> {
    private static final String TAG = "SolutionAdapter";
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper and the
     * delayed tip runs there.
     */
    private Handler mHandler = new Handler();
    private Brand mCurrentBrand;
    private List<Brand> mBrandList;
    private Activity mContext;
    /**
     * Only the most recently posted tip is kept here, since showFloatTips overwrites it, so
     * hideFloatTips can cancel only that one.
     */
    private Runnable mRunnable;
    private GuideFloatView mGuideFloatView;

    public Brand getCurrentBrand() {
        return mCurrentBrand;
    }

    public SolutionAdapter(Activity context) {
        mContext = context;
        mBrandList = BrandInfo.getRomList(context);
        mCurrentBrand = initCurrentBrand();
        List<Solution> solutions = mCurrentBrand.getSolutions();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isAccessBackgroundLocation = context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!isAccessBackgroundLocation) {
                Solution solution = new Solution();
                solution.setTitle(context.getResources().getString(R.string.allow_background_location));
                solution.setId("8888");
                solution.setTodo(1);
                solutions.add(solution);
            }
        }
        addAll(solutions);
        mGuideFloatView = new GuideFloatView(context);
    }

    @Override
    public int getItemCount() {
        // The header row is added only when there is at least one solution; an empty list shows no
        // rows at all. For example, 3 solutions give 4 rows.
        int count = super.getItemCount();
        if (count == 0) {
            return 0;
        }
        return count + 1;
    }

    @Override
    public Solution getItem(int position) {
        // Position 0 is the header and has no Solution, so it returns null; other positions shift
        // down by one, so position 1 returns item 0.
        if (position == 0) {
            return null;
        }
        return super.getItem(position - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapter.ViewHolder holder;
        Context context = parent.getContext();
        if (viewType == TYPE_HEAD) {
            // Inflating with a null parent drops the XML root layout params, so full-width params
            // are set explicitly.
            View headView = LayoutInflater.from(context).inflate(R.layout.zuji_lib_solution_head_layout, null);
            headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new HeadViewHolder(headView);
            return holder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.zuji_lib_solution_item_layout, null);
            // Step rows are a fixed 75dp tall with 50dp margins on both sides, converted to pixels
            // by UIUtil.dip2px.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 75));
            layoutParams.leftMargin = UIUtil.dip2px(context, 50);
            layoutParams.rightMargin = layoutParams.leftMargin;
            itemView.setLayoutParams(layoutParams);
            holder = new NormalViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Returns the first brand in list order that matches. A brand with a romKey matches when that
     * system property is non-empty, but the two keys ro.build.display.id and
     * ro.build.version.release also need a Flyme or Samsung check. A brand with no romKey matches
     * only if it is named "360" on a QiHu360 ROM. With no match the last brand is used, which
     * requires a non-empty list.
     */
    private Brand initCurrentBrand() {
        for (Brand brand : mBrandList) {
            String romKey = brand.getRomKey();
            if (!TextUtils.isEmpty(romKey)) {
                if (!TextUtils.isEmpty(RomUtils.getSystemProperty(romKey))) {
                    if (TextUtils.equals(romKey, "ro.build.display.id") && RomUtils.isFlyme()) {
                        return brand;
                    } else if (TextUtils.equals(romKey, "ro.build.version.release") && RomUtils.isSamsung()) {
                        return brand;
                    } else if (!TextUtils.equals(romKey, "ro.build.display.id") && !TextUtils.equals(romKey, "ro.build.version.release")) {
                        return brand;
                    }
                }
            } else if (RomUtils.isQiHu360() && TextUtils.equals("360", brand.getName())) {
                return brand;
            }
        }

        return mBrandList.get(mBrandList.size() - 1);
    }

    private void goSettingGuide(int index) {
        SpecialGuideActivity.startActivity(mContext, index, R.drawable.zuji_lib_other_guide, ThirdPermissionGuideActivity.SPECIAL_GUIDE_REQUEST_CODE);
    }

    /**
     * Ids "1" to "4" each map to a guide image; any other id returns without opening anything, so
     * the click has no effect.
     */
    private void goOPPOGuide(int index, String id, String packageName, String className) {
        int imageRes;
        if (TextUtils.equals(id, "1")) {
            imageRes = R.drawable.zuji_lib_oppo_auto_guide;
        } else if (TextUtils.equals(id, "2")) {
            imageRes = R.drawable.zuji_lib_oppo_battery_guide;
        } else if (TextUtils.equals(id, "3")) {
            imageRes = R.drawable.zuji_lib_oppo_auto_guide_7;
        } else if (TextUtils.equals(id, "4")) {
            imageRes = R.drawable.zuji_lib_oppo_battery_guide_7;
        } else {
            return;
        }
        SpecialGuideActivity.startActivity(mContext, index, imageRes, packageName, className, ThirdPermissionGuideActivity.SPECIAL_GUIDE_REQUEST_CODE);
    }

    /**
     * Every id other than "1" gets the second image.
     */
    private void goMIUIGuide(int index, String id, String packageName, String className) {
        int imageRes;
        if (TextUtils.equals(id, "1")) {
            imageRes = R.drawable.zuji_lib_xiaomi_auto_guide;
        } else {
            imageRes = R.drawable.zuji_lib_xiaomi_shenyin_guide;
        }
        SpecialGuideActivity.startActivity(mContext, index, imageRes, packageName, className, ThirdPermissionGuideActivity.SPECIAL_GUIDE_REQUEST_CODE);
    }

    /**
     * Only id "4" opens a guide; onClick calls this only with that id.
     */
    private void goEMUIGuide(int index, String id, String packageName, String className) {
        if (TextUtils.equals(id, "4")) {
            SpecialGuideActivity.startActivity(mContext, index, R.drawable.zuji_lib_emui_auto_guide_8, packageName, className, ThirdPermissionGuideActivity.SPECIAL_GUIDE_REQUEST_CODE);
        }
    }

    /**
     * The tip is shown 1000 ms after the call, through mHandler, and replaces any earlier runnable
     * reference.
     */
    public void showFloatTips(final String tips) {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mGuideFloatView.setTips(tips);
                mGuideFloatView.show();
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Cancels a pending tip first, then hides the view only while the activity is still alive.
     */
    public void hideFloatTips() {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (!mContext.isFinishing() && !mContext.isDestroyed()) {
            mGuideFloatView.hide();
        }
    }

    /**
     * Uses Settings.canDrawOverlays on M and later and a reflective AppOps check on KitKat to
     * Lollipop; older versions are treated as granted.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            return checkOps(context);
        }
        return true;
    }

    /**
     * Looks up AppOpsManager.checkOp(int, int, String) by reflection and calls it with op 24, the
     * calling uid and this package. A result of 0 (MODE_ALLOWED) counts as granted, and any
     * exception is logged and gives false.
     */
    private static boolean checkOps(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class local = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = local.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                return false;
            }
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = Integer.valueOf(24);
            arrayOfObject[1] = Binder.getCallingUid();
            arrayOfObject[2] = context.getPackageName();
            int op = (Integer) method.invoke(object, arrayOfObject);
            return op == 0;
        } catch (Exception e) {
            Log.error("test", "Exception : ", e);
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_NORMAL;
    }

    /**
     * Keeps the last bound position and solution so the click handler can act on them.
     */
    private class NormalViewHolder extends ViewHolder<Solution> implements View.OnClickListener {
        private TextView textView;
        private TextView button;
        private int position;
        private Solution solution;

        public NormalViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            button = itemView.findViewById(R.id.button);
            button.setOnClickListener(this);
        }

        @Override
        public void update(BaseAdapter adapter, int position, Solution data) {
            // The position is the adapter position, header included. It is passed to the guide
            // activities and comes back as EXTRA_INDEX, where getItem maps it back to the
            // solution.
            this.position = position;
            this.solution = data;
            textView.setText(data.getTitle());
            button.setText(data.getDoneText(itemView.getContext()));
            // The selected state styles the button from the solution's done flag.
            button.setSelected(data.isDone());
        }

        /**
         * Checks run in this order: the background-location row, the generic "other" guide, the
         * Xiaomi or OPPO image guides when overlay permission is missing, the Huawei id "4" guide,
         * and finally a direct launch of the step's component.
         */
        @Override
        public void onClick(View view) {
            String packageName = solution.getPackageName();
            String className = solution.getClassName();
            //后台定位权限
            if ("8888".equalsIgnoreCase(solution.getId())) {
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).requestPerm(Manifest.permission.ACCESS_BACKGROUND_LOCATION, new BaseActivity.PermResult() {
                        @Override
                        public void on(boolean granted) {
                            if (granted) {
                                solution.setTodo(0);
                                SolutionAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                }
                return;
            }

            String brand = solution.getBrand();
            if (TextUtils.equals(brand, "other")) {
                goSettingGuide(position);
                return;
            }
            // With overlay permission granted, Xiaomi and OPPO steps skip the image guide and fall
            // through to the direct launch and floating tip.
            if (!checkFloatWindowPermission(mContext)) {
                if (TextUtils.equals(brand, "xiaomi")) {
                    goMIUIGuide(position, solution.getId(), packageName, className);
                    return;
                } else if (TextUtils.equals(brand, "oppo")) {
                    goOPPOGuide(position, solution.getId(), packageName, className);
                    return;
                }
            }
            if (TextUtils.equals(brand, BrandInfo.BRAND_HUAWEI) && TextUtils.equals(solution.getId(), "4")) {
                goEMUIGuide(position, solution.getId(), packageName, className);
                return;
            }

            boolean isSuccess = true;
            Intent intent = new Intent();
            intent.putExtra("test", 1);
            // With no component, EMUI devices open RecentGuideActivity and mark the step done at
            // once, and they skip the floating tip.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
                if (RomUtils.isEMUI()) {
                    RecentGuideActivity.startActivity(mContext);
                    solution.setDone(true);
                    return;
                } else {
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
            } else {
                intent.setClassName(packageName, className);
            }

            // NO_HISTORY keeps the launched settings screen out of the back stack once the user
            // leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                mContext.startActivity(intent);
                solution.setDone(true);
            } catch (ActivityNotFoundException | SecurityException e) {
                Log.e(TAG, "Exception : ", e);
                try {
                    Intent tempIntent = new Intent();
                    tempIntent.setAction(Settings.ACTION_SETTINGS);
                    mContext.startActivity(tempIntent);
                    solution.setDone(true);
                } catch (ActivityNotFoundException ee) {
                    Log.e(TAG, "Exception : ", ee);
                    isSuccess = false;
                }
            }
            if (isSuccess) {
                showFloatTips(solution.getTips());
            }
        }
    }

    /**
     * Header row: it gets null data and always shows the adapter's current brand name.
     */
    class HeadViewHolder extends ViewHolder<Solution> implements View.OnClickListener {
        private TextView brandText;
        private View brandLayout;

        public HeadViewHolder(View itemView) {
            super(itemView);
            brandLayout = itemView.findViewById(R.id.brand_layout);
            brandLayout.setOnClickListener(this);
            brandText = itemView.findViewById(R.id.brand);
        }

        @Override
        public void update(BaseAdapter adapter, int position, Solution data) {
            brandText.setText(mCurrentBrand.getBrandName());
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.brand_layout) {
                showBrandList();
            }
        }

        private void showBrandList() {
            BrandListDialog dialog = new BrandListDialog(mContext, mBrandList, mCurrentBrand);
            dialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dialog.dismiss();

                    // Picking a brand replaces all rows with that brand's solutions; the
                    // constructor's background-location step is not added here.
                    mCurrentBrand = mBrandList.get(position);
                    clear();
                    addAll(mCurrentBrand.getSolutions());
                    notifyDataSetChanged();
                }
            });
            dialog.show();
        }

    }

}
