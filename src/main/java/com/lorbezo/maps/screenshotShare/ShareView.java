/*
 * Lays out a share card from an inflated layout holding a screenshot image, a title and a QR code
 * image, and estimates the card's pixel height. setBitmap sizes the screenshot to the screen width
 * minus mTextMargin, keeps the bitmap's aspect ratio and records the resulting height. setTitle
 * records one line's height and an estimated line count, and getTotalHeight sums these with fixed
 * dp offsets. The constructor sets mTextMargin right after inflating, before any of these can run.
 * setQRPath fills the QR image through Glide and calls back once an image is shown.
 */
package com.lorbezo.maps.screenshotShare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorbezo.maps.R;
import com.lorbezo.maps.navbar.view.FitImageView;

public class ShareView extends FrameLayout{
    private View mRootView;
    private FitImageView mShareImg;
    private ImageView mQrCodeImg;
    private TextView mTitle;
    /**
     * Image height in pixels from the last setBitmap; it stays 0 until then, and getTotalHeight
     * adds it.
     */
    private int mShareViewHeight;
    private int mTextHeight;
    private int mLineCount;
    /**
     * 70dp in pixels, equal to the 35dp left and right image margins together, so the image width
     * plus its margins fills the screen width.
     */
    private int mTextMargin;

    private Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap){
        this.mBitmap = bitmap;
        mShareImg.setImageBitmap(mBitmap);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mShareImg.getLayoutParams();
        // Keeps the aspect ratio: a 1080x1920 bitmap on a 1080px-wide screen at density 3 gets
        // width 1080 - 210 = 870 and height 1.777 * 870 = 1546.
        float factor = (float) bitmap.getHeight()/bitmap.getWidth();
        params.width = getResources().getDisplayMetrics().widthPixels - mTextMargin;
        params.height = (int) (factor*params.width);
        params.setMargins(dp2px(getContext(),35), dp2px(getContext(),10),dp2px(getContext(),35),0);
        mShareImg.setLayoutParams(params);
        mShareViewHeight = params.height;
    }

    public int getTotalHeight(){
        // Relies on setTitle and setBitmap having run first; until then the text and image terms
        // are 0 and only the fixed dp offsets count.
        return dp2px(getContext(), 35) + mTextHeight * mLineCount + dp2px(getContext(), 10) + mShareViewHeight - dp2px(getContext(), 20) + dp2px(getContext(), 102);
    }

    private int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 35dp at density 2.75
        // gives 96.25 + 0.5, truncated to 96.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title){
        mTitle.setText(title);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the title measure without a width limit, so the measured height is
        // that of a single line.
        mTitle.measure(w, h);
        float textWeight = getTextWidth(mTitle.getText().toString(), mTitle.getTextSize());
        mTextHeight = mTitle.getMeasuredHeight();
        // Estimates wrapped lines by dividing the unwrapped text width by the available width and
        // adding one: 1500px over 870px gives 1 + 1 = 2, and exactly 870px also gives 2.
        mLineCount = (int) (textWeight/(getResources().getDisplayMetrics().widthPixels - mTextMargin)) + 1;
    }

    public float getTextWidth(String text, float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    public void setQRPath(String url, final ILoadImageCallback callBack) {
        Glide.with(getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the bundled fallback QR drawable is shown and the callback
                        // still gets the success call, so callers go on either way.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_bottom_newcode);
                        mQrCodeImg.setImageBitmap(bitmap);
                        if (callBack != null) {
                            callBack.onLoadImageSUccess();
                        }
                        // Returning false lets Glide continue with its own handling of the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mQrCodeImg.setImageDrawable(resource);
                        if (callBack != null) {
                            callBack.onLoadImageSUccess();
                        }
                        return false;
                    }
                }).into(mQrCodeImg);
    }
    public ShareView(Context context) {
        this(context,null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        mTextMargin = dp2px(getContext(),70);
    }

    private void initView(Context context){
        // With this view as the parent, inflate attaches the layout and returns this view, so
        // mRootView is the ShareView itself and getRootView returns it rather than the top of the
        // window's hierarchy.
        mRootView = LayoutInflater.from(context).inflate(R.layout.share_view_layout, this);
        mShareImg = (FitImageView) mRootView.findViewById(R.id.share_view_img);
        mQrCodeImg = (ImageView) mRootView.findViewById(R.id.bottoncode);
        mTitle = (TextView) mRootView.findViewById(R.id.title);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }
}
