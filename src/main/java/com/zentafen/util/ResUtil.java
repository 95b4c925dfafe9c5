/*
 * Turns display names into drawable resource names and ids, and reads a list of strings from a
 * resource array. Names are lowercased and spaces become underscores. getResIdDra looks the result
 * up among drawables, and getMoreSearchTag resolves an array of string ids and keeps the entries
 * from index 8 onward.
 */
package com.zentafen.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.lorbezo.maps.R;

import java.util.ArrayList;
import java.util.List;

public class ResUtil {


    /**
     * Value getResIdDra returns for empty input, a null context or no matching drawable.
     */
    public static int ERRORRES = -1;

    /**
     * Returns a name, not an id. For example, "Model X" gives "model_x", and empty input or a null
     * context gives the default name.
     */
    public static String getCarIconResId(Context mContext, String srcTicker) {
        if (TextUtils.isEmpty(srcTicker) || mContext == null) {
            return "img_scene_default";
        }
        final String carIconName = srcTicker.toLowerCase().replace(" ", "_");
        return carIconName;
    }

    public static int getResIdDra(Context mContext, String name) {
        //这里的name 一定是 要加载的Resource Resource的url是 drawable 如果是其它资源,就用其它，我们用的是图片
        if (TextUtils.isEmpty(name) || mContext == null) {
            return ERRORRES;
        }
        // getIdentifier returns 0 when no drawable has that name.
        int id = mContext.getResources().getIdentifier(name.toLowerCase().replace(" ", "_"), "drawable",
                mContext.getPackageName());
        //如果返回的id是0那么意味着加载失败，返回 ERRORRES
        if (id == 0) {
            id = ERRORRES;
        }
        return id;
    }

    public static List<String> getMoreSearchTag(Context mContext) {
        TypedArray a = mContext.getResources().obtainTypedArray(R.array.search_category_name_ids_poi);
        int[] mCategoryNameIds = new int[a.length()];
        int len = a.length();
        for (int i = 0; i < len; i++)
            mCategoryNameIds[i] = a.getResourceId(i, 0);
        // The ids are copied out first, because the TypedArray must not be read after recycle.
        a.recycle();
        List<String> list = new ArrayList<String>();
        // The first eight entries are skipped, so an array of eight or fewer gives an empty list.
        for (int i = 8; i < len; i++)
            list.add(mContext.getString(mCategoryNameIds[i]).trim());
        return list;
    }


}
