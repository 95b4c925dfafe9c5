/*
 * Builds a toast centred on screen whose view is a custom TextView with the save-toast background,
 * black 14dp text and padding, keeping the given text and duration.
 */
package com.zentafen.feature.zuji.widget;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.system.ToastUtil;

public class SaveToast {
    public static Toast makeText(Context context, int resId, int duration) {
        // Resolves the resource to text and delegates to the CharSequence overload.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ToastUtil.makeText(context, text, duration);
        TextView textView = new TextView(context);
        textView.setText(text);
        // Elevation exists only from Lollipop on, so older devices get a flat view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setElevation(10);
        }
        textView.setBackgroundResource(R.drawable.save_toast_bg);
        textView.setTextColor(ContextCompat.getColor(context, com.elvator.library.R.color.black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Vertical padding 13 and horizontal padding 20, both converted through UiUtils.toPx.
        int padV = UiUtils.toPx(13);
        int padH = UiUtils.toPx(20);
        textView.setPadding(padH, padV, padH, padV);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }
}
