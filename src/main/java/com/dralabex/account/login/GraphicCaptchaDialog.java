package com.dralabex.account.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralabex.account.R;
import com.dralabex.account.login.network.NetResponseListener2;
import com.dralabex.account.login.utils.ToastUtils;
import com.dralabex.module.common.widget.BaseDialog;
import com.google.gson.annotations.SerializedName;

/**
 * The picture code of the security check: the user types the code shown, and a code the server
 * accepts yields the session id that lets the captcha be sent. Tapping the picture loads another.
 */
public class GraphicCaptchaDialog extends BaseDialog {
    private final Activity mActivity;
    private String mRiskToken;
    private Callback mCallback;
    private String mCaptchaId;
    private ImageView mImageView;
    private EditText mCodeView;

    public GraphicCaptchaDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public GraphicCaptchaDialog setRiskToken(String riskToken) {
        mRiskToken = riskToken;
        return this;
    }

    public GraphicCaptchaDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    protected View getView(ViewGroup container) {
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        mImageView = new ImageView(getContext());
        mImageView.setId(R.id.account_captcha_image);
        mImageView.setOnClickListener(v -> loadCaptcha());
        root.addView(mImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4));
        mCodeView = new EditText(getContext());
        mCodeView.setId(R.id.account_captcha_code);
        mCodeView.setInputType(InputType.TYPE_CLASS_TEXT);
        mCodeView.setGravity(Gravity.CENTER);
        root.addView(mCodeView);
        Button confirm = new Button(getContext());
        confirm.setId(R.id.account_captcha_confirm);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> verify());
        root.addView(confirm);
        return root;
    }

    @Override
    public void show() {
        super.show();
        loadCaptcha();
    }

    private void loadCaptcha() {
        LoginServerApi.getInstance().getGraphicCaptcha(mActivity, mRiskToken, new NetResponseListener2<Captcha>() {
            @Override
            public void onSuccess(Captcha captcha) {
                mCaptchaId = captcha.captchaId;
                byte[] png = Base64.decode(captcha.image, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
                mImageView.setImageBitmap(bitmap);
                mCodeView.setText(null);
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void verify() {
        String code = mCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(code) || mCaptchaId == null) {
            return;
        }
        LoginServerApi.getInstance().verifyGraphicCaptcha(mActivity, mCaptchaId, code, new NetResponseListener2<Captcha>() {
            @Override
            public void onSuccess(Captcha result) {
                if (mCallback != null) {
                    mCallback.onVerified(GraphicCaptchaDialog.this, result.sessionId);
                }
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                ToastUtils.showShort(errorMsg);
                loadCaptcha();
            }
        });
    }

    public interface Callback {
        void onVerified(GraphicCaptchaDialog dialog, String sessionId);
    }

    /**
     * A picture code (id and base64 PNG) or, once verified, the session id it gives.
     */
    public static class Captcha {
        @SerializedName("captcha_id")
        String captchaId;
        String image;
        @SerializedName("csessionid")
        String sessionId;
    }
}
