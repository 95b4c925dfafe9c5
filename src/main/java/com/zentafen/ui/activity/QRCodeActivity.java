/*
 * Scans only QR codes inside a centred area of the preview. It returns the first decoded text to
 * the caller as the result Intent's data URI with RESULT_OK, then closes.
 */
package com.zentafen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class QRCodeActivity extends CaptureActivity{

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        DecodeConfig decodeConfig = new DecodeConfig();
        // Limits decoding to a central region sized by the 0.8 ratio, not the full frame, with no
        // shift from centre.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        getCameraScan().setVibrate(true).setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Stops frame analysis so that a second code is not delivered while the activity is
        // finishing.
        getCameraScan().setAnalyzeImage(false);
        Intent intent = new Intent();
        // The text is parsed as a URI whatever it holds; the caller reads it back with getData().
        intent.setData(Uri.parse(result.getText()));
        setResult(Activity.RESULT_OK, intent);
        finish();
        return super.onScanResultCallback(result);
    }
}
