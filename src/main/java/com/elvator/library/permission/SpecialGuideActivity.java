/*
 * Shows a full-screen guide image, started for a result by SolutionAdapter. The extras carry the
 * row index, the image resource and an optional settings component. Tapping the image launches
 * that component, or the general Settings screen when there is none or it fails, and on success
 * returns RESULT_OK with the same index and finishes. The back icon finishes without setting a
 * result.
 */
package com.elvator.library.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvator.library.R;
import com.elvator.library.react.ui.BaseActivity;
import com.elvator.library.utils.Log;

public class SpecialGuideActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_CLASS_NAME = "EXTRA_CLASS_NAME";
    private static final String EXTRA_IMAGE_RES_ID = "EXTRA_IMAGE_RES_ID";
    private static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";
    private static final String TAG = "SpecialGuideActivity";
    static final String EXTRA_INDEX = "EXTRA_INDEX";

    /**
     * Passes a null component, so tapping the image opens the general Settings screen.
     */
    public static void startActivity(Activity activity, int index, int imageResId, int requestCode) {
        startActivity(activity, index, imageResId, null, null, requestCode);
    }

    public static void startActivity(Activity activity, int index, int imageResId, String packageName, String className, int requestCode) {
        Intent intent = new Intent(activity, SpecialGuideActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IMAGE_RES_ID, imageResId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_CLASS_NAME, className);
        activity.startActivityForResult(intent, requestCode);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_guide);
        initView();
    }

    private void initView() {
        ImageView imageView = findViewById(R.id.image);
        if (imageView != null) {
            imageView.setOnClickListener(this);
            // -1 means no image extra was given, and the layout's own image is kept.
            int resId = getIntent().getIntExtra(EXTRA_IMAGE_RES_ID, -1);
            if (resId != -1) {
                imageView.setImageResource(resId);
            }
        }
        View backImageView = findViewById(R.id.head_back_icon);
        backImageView.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image) {
            goSystemSetting();
        }
    }

    private void goSystemSetting() {
        Intent srcIntent = getIntent();
        String packageName = srcIntent.getStringExtra(EXTRA_PACKAGE_NAME);
        String className = srcIntent.getStringExtra(EXTRA_CLASS_NAME);

        boolean isSuccess = true;
        Intent intent = new Intent();
        intent.putExtra("test", 1);
        // If either part of the component is missing, the general Settings action is used.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            intent.setAction(Settings.ACTION_SETTINGS);
        } else {
            intent.setClassName(packageName, className);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // A failed component launch falls back to general Settings; only the fallback failing
        // leaves isSuccess false.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "Exception : ", e);
            try {
                Intent tempIntent = new Intent();
                tempIntent.setAction(Settings.ACTION_SETTINGS);
                startActivity(tempIntent);
            } catch (ActivityNotFoundException ee) {
                Log.e(TAG, "Exception : ", ee);
                isSuccess = false;
            }
        }
        // On success the index is echoed back (-1 if absent) for
        // ThirdPermissionGuideActivity.onActivityResult. If both launches fail the screen stays
        // open with no result.
        if (isSuccess) {
            int index = srcIntent.getIntExtra(EXTRA_INDEX, -1);
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_INDEX, index);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }
}
