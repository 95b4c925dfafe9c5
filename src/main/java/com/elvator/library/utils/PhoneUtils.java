/*
 * Finds the status bar height in pixels for an activity, first from the top of the window's
 * visible frame, then, if that is zero, from a system dimension looked up by reflection.
 */
package com.elvator.library.utils;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.Field;

public class PhoneUtils {

    private static final String TAG = "PhoneUtils";

    public static int  getStatusHeight(Activity activity){

        int statusBarHeight = 0;
        // A null activity yields 0.
        if(activity == null){
            return statusBarHeight;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        if (0 == statusBarHeight){
            try {
                // Reads the status_bar_height resource id from the internal R$dimen class and
                // resolves it to pixels through the activity's resources.
                Class<?> forName = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = forName.newInstance();
                Field field = forName.getField("status_bar_height");
                int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            } catch (ClassNotFoundException e) {
                Log.error(TAG,"ClassNotFoundException : ",e);
            } catch (IllegalAccessException e) {
                Log.error(TAG,"IllegalAccessException : ",e);
            } catch (InstantiationException e) {
                Log.error(TAG,"InstantiationException : ",e);
            } catch (NumberFormatException e) {
                Log.error(TAG,"NumberFormatException : ",e);
            } catch (IllegalArgumentException e) {
                Log.error(TAG,"IllegalArgumentException : ",e);
            } catch (SecurityException e) {
                Log.error(TAG,"SecurityException : ",e);
            } catch (NoSuchFieldException e) {
                Log.error(TAG,"NoSuchFieldException : ",e);
            }
        }


        return statusBarHeight;
    }
}
