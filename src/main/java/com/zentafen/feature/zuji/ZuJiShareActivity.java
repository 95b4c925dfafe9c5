/*
 * Shows an editable trip card for sharing. Views are filled only after storage read permission is
 * granted, using the launch extras, overrides saved for this trip, and bundled defaults. The user
 * can replace the title through a dialog, and the face icon and three photo slots through the
 * gallery. Each change is saved under keys built from the date and muid, so reopening the same
 * trip restores it. The share view gets a snapshot of the card through fetch, and Weibo share
 * results come back as delayed toasts.
 */
package com.zentafen.feature.zuji;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbezo.maps.R;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.system.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.elvator.library.utils.ImageUtil;
import com.elvator.library.utils.UIUtil;
import com.zentafen.feature.zuji.widget.HideImageView;
import com.zentafen.feature.zuji.widget.ZuJiShareView;

import java.util.Locale;
import java.util.Random;

public class ZuJiShareActivity extends BaseActivity implements View.OnClickListener, ZuJiShareView.ShareBitmapFetch, WbShareCallback {

    /**
     * Created with the activity and used only to post the result toasts 1000 ms after a share
     * callback.
     */
    Handler mHandler = new Handler();

    /**
     * Name of the preferences file that holds the three slot picks; title and face icon overrides
     * are stored through ZuJiShareUserInfoManager instead.
     */
    private static final String ZU_JI_SHARE_PICK_IMAGE = "zu_ji_share_pick_image";
    private static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    private static final String EXTRA_ICON_URL = "EXTRA_ICON_URL";
    private static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_SUB_TITLE = "EXTRA_SUB_TITLE";
    private static final String EXTRA_PICS = "EXTRA_PICS";
    private static final String EXTRA_MUID = "EXTRA_MUID";
    private static final String EXTRA_DATE = "EXTRA_DATE";

    private View mShareContentView;
    private SimpleDraweeView mBigPickImageView;
    private SimpleDraweeView mTopSmallPickImageView;
    private SimpleDraweeView mBottomSmallPickImageView;

    private HideImageView mFirstHideImageView;
    private HideImageView mSecondHideImageView;
    private HideImageView mThirdHideImageView;

    private SharedPreferences mSharedPreferences;

    /**
     * Slot ids are the prefix in generateKey(int) and choose both the mPics index and the default
     * drawable in getPickImage.
     */
    private static final int BIG_IMAGE_ID = 1;
    private static final int TOP_SMALL_IMAGE_ID = 2;
    private static final int BOTTOM_SMALL_IMAGE_ID = 3;

    private String[] mPics;
    private String mMuid;
    private String mDate;

    static final char SEPARATOR = (char) 45;//45对应移位是-

    /**
     * Request codes passed to the gallery; handlePick maps each one back to its view and, for
     * slots, to the matching slot id.
     */
    private static final int REQUEST_BIG_ALBUM = 1;
    private static final int REQUEST_TOP_SMALL_ALBUM = 2;
    private static final int REQUEST_BOTTOM_SMALL_ALBUM = 3;
    private static final int REQUEST_FACE_ALBUM = 4;

    private SimpleDraweeView mFaceImageView;
    private TextView mTitleTextView;

    private ZuJiShareUserInfoManager mZuJiShareUserInfoManager;
    private String mTitle;

    /**
     * Does nothing when context is null; every argument travels as an extra that init reads back.
     */
    public static void startActivity(Context context, String userName, String icon, String image,
                                     CharSequence title, CharSequence subTitle, String[] pics, String muid, String date) {
        if (context != null) {
            Intent intent = new Intent(context, ZuJiShareActivity.class);
            intent.putExtra(EXTRA_USER_NAME, userName);
            intent.putExtra(EXTRA_ICON_URL, icon);
            intent.putExtra(EXTRA_IMAGE_URL, image);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_SUB_TITLE, subTitle);
            intent.putExtra(EXTRA_PICS, pics);
            intent.putExtra(EXTRA_MUID, muid);
            intent.putExtra(EXTRA_DATE, date);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zu_ji_share);

        // init runs only after the permission is granted; on denial the screen closes, so no view
        // is ever bound and the fields set in init stay null.
        requestReadStoragePermission(granted -> {
            if (granted) {
                init();
            } else {
                ToastUtil.showShort(ZuJiShareActivity.this, R.string.zujilibrary_need_storage_permission);
                finish();
            }
        });
    }

    private void init() {
        Intent intent = getIntent();

        // mPics may be null or shorter than three entries; getPickImage checks both before
        // indexing.
        mPics = intent.getStringArrayExtra(EXTRA_PICS);
        mMuid = intent.getStringExtra(EXTRA_MUID);
        mDate = intent.getStringExtra(EXTRA_DATE);

        mTitle = intent.getStringExtra(EXTRA_TITLE);

        findViewById(R.id.topbar_btn_back).setOnClickListener(this);

        TextView subTitle = findViewById(R.id.sub_title);
        subTitle.setText(intent.getStringExtra(EXTRA_SUB_TITLE));

        mTitleTextView = findViewById(R.id.title);
        mTitleTextView.setOnClickListener(this);

        mZuJiShareUserInfoManager = new ZuJiShareUserInfoManager();
        // A title saved for this trip, from the edit dialog, takes precedence over the one
        // generated from the user name.
        final String title = mZuJiShareUserInfoManager.getTitle(generateKey());
        if (TextUtils.isEmpty(title)) {
            String userName = intent.getStringExtra(EXTRA_USER_NAME);
            setTitleText(userName);
        } else {
            mTitleTextView.setText(title);
        }

        final String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        Glide.with(this)
                .load(imageUrl)
                .into((SimpleDraweeView) findViewById(R.id.image));

        mShareContentView = findViewById(R.id.share_content_view);

        ZuJiShareView shareContentView = findViewById(R.id.share_view);
        // Registers this activity as the share view's bitmap source, which it reads through fetch.
        shareContentView.setShareBitmapFetch(this);

        mFaceImageView = findViewById(R.id.face);
        mFaceImageView.setOnClickListener(this);
        // A face picked earlier for this trip replaces the icon URL passed in the intent.
        final String userIcon = mZuJiShareUserInfoManager.getUserIcon(generateKey());
        if (!TextUtils.isEmpty(userIcon)) {
            ImageUtil.loadImage(mFaceImageView, userIcon);
        } else {
            final String iconUrl = intent.getStringExtra(EXTRA_ICON_URL);
            ImageUtil.loadImage(mFaceImageView, iconUrl);
        }

        // Must follow the read of mPics, because the slot images fall back to its entries.
        initPickViews();
        initQRCode();

        // Looked up last, but fetch needs them non-null because it toggles their drawing.
        mFirstHideImageView = findViewById(R.id.first_indicator);
        mSecondHideImageView = findViewById(R.id.second_indicator);
        mThirdHideImageView = findViewById(R.id.third_indicator);
    }

    /**
     * In a Chinese locale, each opening picks one of three QR drawables at random, since
     * nextInt(3) yields 0, 1 or 2. If setting the chosen resource throws, the generic QR drawable
     * is used, which all other locales get directly.
     */
    private void initQRCode() {
        ImageView imageView = findViewById(R.id.qr_code);
        if (LocaleHelper.isZH()) {
            final int random = new Random().nextInt(3);
            int drawableId;
            switch (random) {
                case 0:
                    drawableId = R.drawable.zuji_share_qr_code_a;
                    break;
                case 1:
                    drawableId = R.drawable.zuji_share_qr_code_b;
                    break;
                default:
                    drawableId = R.drawable.zuji_share_qr_code_c;
                    break;
            }

            try {
                imageView.setImageResource(drawableId);
            } catch (Exception exception) {
                imageView.setImageResource(R.drawable.zuji_share_qr_code);
            }
        } else {
            imageView.setImageResource(R.drawable.zuji_share_qr_code);
        }
    }

    /**
     * With no user name the name part is R.string.my, otherwise R.string.sbs formatted with the
     * name. When mTitle is non-empty it is used as a format string whose single argument is that
     * name, formatted with Locale.US.
     */
    private void setTitleText(String userName) {
        String name;
        if (TextUtils.isEmpty(userName)) {
            name = getString(R.string.my);
        } else {
            name = getString(R.string.sbs, userName);
        }

        String title;
        if (TextUtils.isEmpty(mTitle)) {
            title = getString(R.string.who_self_driving_trip, name);
        } else {
            title = String.format(Locale.US, mTitle, name);
        }

        mTitleTextView.setText(title);
    }

    /**
     * Lays out one big slot beside a column of two small squares. For example, a 1080 px screen at
     * density 3 leaves width 900 after the 60 dp margin, so small = 300 and space = 18. The big
     * slot is then 582 wide and 618 high: it spans both squares plus the gap, and 582 + 18 + 300
     * fills the 900.
     */
    private void initPickViews() {
        mBigPickImageView = findViewById(R.id.big_pick_image);
        mBigPickImageView.setOnClickListener(this);

        mTopSmallPickImageView = findViewById(R.id.top_little_pick_image);
        mTopSmallPickImageView.setOnClickListener(this);

        mBottomSmallPickImageView = findViewById(R.id.bottom_little_pick_image);
        mBottomSmallPickImageView.setOnClickListener(this);

        final int width = UIUtil.getScreenWidth(this) - UIUtil.dip2px(this, 60);
        final int smallSelfSize = width / 3;
        final int space = UIUtil.dip2px(this, 6);

        ViewGroup.LayoutParams bigLayoutParams = mBigPickImageView.getLayoutParams();
        bigLayoutParams.width = width - smallSelfSize - space;
        bigLayoutParams.height = smallSelfSize * 2 + space;
        mBigPickImageView.setLayoutParams(bigLayoutParams);
        ImageUtil.loadImage(mBigPickImageView, getPickImage(BIG_IMAGE_ID));

        ViewGroup.LayoutParams topLayoutParams = mTopSmallPickImageView.getLayoutParams();
        topLayoutParams.height = smallSelfSize;
        topLayoutParams.width = smallSelfSize;
        mTopSmallPickImageView.setLayoutParams(topLayoutParams);
        ImageUtil.loadImage(mTopSmallPickImageView, getPickImage(TOP_SMALL_IMAGE_ID));

        ViewGroup.LayoutParams bottomLayoutParams = mBottomSmallPickImageView.getLayoutParams();
        bottomLayoutParams.height = smallSelfSize;
        bottomLayoutParams.width = smallSelfSize;
        mBottomSmallPickImageView.setLayoutParams(bottomLayoutParams);
        ImageUtil.loadImage(mBottomSmallPickImageView, getPickImage(BOTTOM_SMALL_IMAGE_ID));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the back button leaves the screen, and every other id starts
        // an edit.
        switch (v.getId()) {
            case R.id.topbar_btn_back: {
                finish();
                break;
            }
            case R.id.title: {
                onClickTitle();
                break;
            }
            case R.id.face: {
                onClickFace();
                break;
            }
            case R.id.big_pick_image: {
                onPickBig();
                break;
            }
            case R.id.top_little_pick_image: {
                onPickTopSmall();
                break;
            }
            case R.id.bottom_little_pick_image: {
                onPickBottomSmall();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The dialog is prefilled with the current title. Confirming shows and saves whatever was
     * entered, even empty text. An empty saved title fails the isEmpty check in init, so the next
     * opening regenerates the title.
     */
    private void onClickTitle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title);

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.append(mTitleTextView.getText());
        builder.setView(input);

        builder.setPositiveButton(com.dralabex.supermap.R.string.sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String trim = input.getText().toString();
                        mTitleTextView.setText(trim);
                        saveTitle(trim);
                    }
                });

        builder.setNegativeButton(com.dralabex.map.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    private void onClickFace() {
        selectAlbum(REQUEST_FACE_ALBUM);
    }

    private void onPickBig() {
        selectAlbum(REQUEST_BIG_ALBUM);
    }

    private void onPickTopSmall() {
        selectAlbum(REQUEST_TOP_SMALL_ALBUM);
    }

    private void onPickBottomSmall() {
        selectAlbum(REQUEST_BOTTOM_SMALL_ALBUM);
    }

    /**
     * The request code is the only link between the picked image and the view it fills.
     */
    private void selectAlbum(int reqCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, reqCode);
    }

    /**
     * Relies on the measured size, so it only works after layout; Bitmap.createBitmap throws for a
     * zero width or height. The indicators are switched off only for this one draw, so the
     * snapshot omits them while the screen keeps showing them.
     */
    @Override
    public Bitmap fetch() {
        int cacheW = mShareContentView.getMeasuredWidth();
        int cacheH = mShareContentView.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(cacheW, cacheH, Bitmap.Config.ARGB_4444);
        hideIndictorImageView();
        Canvas cacheCanvas = new Canvas(bitmap);
        mShareContentView.draw(cacheCanvas);
        showIndictorImageView();
        return bitmap;
    }

    private void hideIndictorImageView() {
        mFirstHideImageView.setDraw(false);
        mSecondHideImageView.setDraw(false);
        mThirdHideImageView.setDraw(false);
    }

    private void showIndictorImageView() {
        mFirstHideImageView.setDraw(true);
        mSecondHideImageView.setDraw(true);
        mThirdHideImageView.setDraw(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the local pick handling and also to the UMeng share API, which needs
        // it to finish its own share and auth flows.
        handlePick(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void handlePick(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                String filePath = parseFilePath(uri);
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                filePath = "file://" + filePath;

                switch (requestCode) {
                    case REQUEST_FACE_ALBUM: {
                        ImageUtil.loadImage(mFaceImageView, filePath);
                        // Saving after loading keeps this face for later openings of the same trip
                        // and for ZuJiShareHandler.
                        saveFaceImage(filePath);
                        break;
                    }
                    case REQUEST_BIG_ALBUM: {
                        ImageUtil.loadImage(mBigPickImageView, filePath);
                        savePickImage(BIG_IMAGE_ID, filePath);
                        break;
                    }
                    case REQUEST_TOP_SMALL_ALBUM: {
                        ImageUtil.loadImage(mTopSmallPickImageView, filePath, new BaseControllerListener() {
                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                super.onFailure(id, throwable);
                            }
                        });
                        savePickImage(TOP_SMALL_IMAGE_ID, filePath);
                        break;
                    }
                    case REQUEST_BOTTOM_SMALL_ALBUM: {
                        ImageUtil.loadImage(mBottomSmallPickImageView, filePath);
                        savePickImage(BOTTOM_SMALL_IMAGE_ID, filePath);
                        break;
                    }
                    default:
                }
            }
        }
    }

    /**
     * Creates the manager if it does not exist yet, so a save can happen without init having
     * created it.
     */
    private void saveFaceImage(String filePath) {
        if (mZuJiShareUserInfoManager == null) {
            mZuJiShareUserInfoManager = new ZuJiShareUserInfoManager();
        }
        mZuJiShareUserInfoManager.saveUserIcon(generateKey(), filePath);
    }

    private void saveTitle(String title) {
        if (mZuJiShareUserInfoManager == null) {
            mZuJiShareUserInfoManager = new ZuJiShareUserInfoManager();
        }
        mZuJiShareUserInfoManager.saveUserTitle(generateKey(), title);
    }

    /**
     * Lazily opens the private preferences file shared by savePickImage and getPickImage.
     */
    private void initSharedPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = getSharedPreferences(ZU_JI_SHARE_PICK_IMAGE, MODE_PRIVATE);
        }
    }

    private void savePickImage(int id, String filePath) {
        initSharedPreferences();
        // apply writes the value asynchronously and returns at once.
        mSharedPreferences.edit().putString(generateKey(id), filePath).apply();
    }

    /**
     * Falls back in three steps: a saved pick, then the mPics entry for the slot (index 0, 1 or
     * 2), then a bundled drawable. For example, with two pics and no saved value, the bottom slot
     * fails the length > 2 check and gets share_photo_bg3.
     */
    private String getPickImage(int id) {
        initSharedPreferences();

        String image = mSharedPreferences.getString(generateKey(id), "");
        if (TextUtils.isEmpty(image)) {
            if (mPics != null) {
                switch (id) {
                    case BIG_IMAGE_ID: {
                        if (mPics.length > 0) {
                            image = mPics[0];
                        }
                        break;
                    }
                    case TOP_SMALL_IMAGE_ID: {
                        if (mPics.length > 1) {
                            image = mPics[1];
                        }
                        break;
                    }
                    case BOTTOM_SMALL_IMAGE_ID: {
                        if (mPics.length > 2) {
                            image = mPics[2];
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            if (TextUtils.isEmpty(image)) {
                int resId;
                switch (id) {
                    case BIG_IMAGE_ID: {
                        resId = R.drawable.share_photo_bg1;
                        break;
                    }
                    case TOP_SMALL_IMAGE_ID: {
                        resId = R.drawable.share_photo_bg2;
                        break;
                    }
                    case BOTTOM_SMALL_IMAGE_ID: {
                        resId = R.drawable.share_photo_bg3;
                        break;
                    }
                    default:
                        resId = R.drawable.share_photo_bg1;
                        break;
                }

                image = "res:///" + resId;
            }
        }

        return image;
    }

    /**
     * Key of the per-trip title and icon overrides. ZuJiShareHandler builds the same string so it
     * finds values saved here. A null date or muid becomes the text "null" through string
     * concatenation.
     */
    private String generateKey() {
        return mDate + SEPARATOR + mMuid + SEPARATOR;
    }

    /**
     * Prefixes the slot id to the trip key so each of the three slots is stored separately for
     * every trip.
     */
    private String generateKey(int id) {
        return String.valueOf(id) + SEPARATOR + mDate + SEPARATOR + mMuid + SEPARATOR;
    }

    /**
     * Asks the content resolver for the DATA column of the picked image. Returns null when the
     * query yields no cursor, no row or no such column, and closes the cursor on every path that
     * opened one.
     */
    private String parseFilePath(Uri uri) {
        String[] column = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, column, null, null, null);
        if (cursor == null) {
            return null;
        }

        // Empty result or a provider without a file path column
        int columnIndex = cursor.getColumnIndex(column[0]);
        if (!cursor.moveToFirst() || columnIndex < 0) {
            cursor.close();
            return null;
        }
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    @Override
    public void onComplete() {
        // Share success, failure and cancel each show a long toast one second after the callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(ZuJiShareActivity.this, ZuJiShareActivity.this.getResources().getString(com.elvator.library.R.string.sharing_success), Toast.LENGTH_LONG);
            }
        }, 1000);
    }

    @Override
    public void onError(UiError uiError) {
        mHandler.postDelayed(() -> ToastUtil.show(ZuJiShareActivity.this, ZuJiShareActivity.this.getResources().getString(com.elvator.library.R.string.sharing_failed), Toast.LENGTH_LONG), 1000);
    }

    @Override
    public void onCancel() {
        mHandler.postDelayed(() -> ToastUtil.show(ZuJiShareActivity.this, ZuJiShareActivity.this.getResources().getString(com.elvator.library.R.string.stop_sharing), Toast.LENGTH_LONG), 1000);
    }

    @Override
    public int getFragmentContentResId(Fragment fragment) {
        return com.dralabex.map.R.id.fragment_container;
    }
}
