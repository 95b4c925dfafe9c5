/*
 * Miscellaneous helpers: strip accent marks by character lookup, compare the countries of two map
 * objects through MapFramework, convert dp to pixels, check whether a timestamp is today, extract
 * digits from text, and build a hex MD5 id from coordinates and a name. isSameState passes both
 * country names through getNoMarkeVowel, so names that differ only in accents compare equal.
 */
package com.zentafen.util;

import android.content.Context;
import android.text.TextUtils;

import com.lorbezo.maps.bookmarks.data.MapObject;
import com.dralabex.map.MapFramework;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherUtil {

    /**
     * 这个字符串为了简化  要求当前文件一定是***utf-8**格式
     */
    private static final String ALL_MARKED_VOWEL = "āáǎàãēéěèīíǐìōóǒòôūúǔùçÎǖǘǚǜü";

    /**
     * Index-aligned with ALL_MARKED_VOWEL (both have 29 characters): the character at each index
     * here replaces the one at the same index there.
     */
    private static final String ALL_MARKED_NO_VOWEL = "aaaaaeeeeiiiiooooouuuucIuuuuu";

    /**
     * get no marked word
     *
     * @param itemName
     * @return
     */
    public static String getNoMarkeVowel(String itemName) {

        // Null or empty input is returned unchanged; otherwise each char is looked up alone, e.g.
        // "Juárez" becomes "Juarez".
        if (TextUtils.isEmpty(itemName)) return itemName;
       int len = itemName.length();
       String result = "";
       for(int i=0; i<len; ++i){
           char c = itemName.charAt(i);
           int index = ALL_MARKED_VOWEL.indexOf(c);
           if(index != -1){
               result += ALL_MARKED_NO_VOWEL.charAt(index);
           }else {
               result += c;
           }
       }
       return result;
    }


    /**
     * judge return the same state or not
     */
    public static boolean isSameState(MapObject first, MapObject end) {

        // If either object fails ValidateUtils.isValid, the pair is treated as the same country
        // and true is returned.
        if (!(ValidateUtils.isValid(first) && ValidateUtils.isValid(end))) {
            return 1 > 0;
        }

        String stateFirst = getNoMarkeVowel(MapFramework.GetCountryName(first.getLat(),first.getLon()));
        String stateEnd = getNoMarkeVowel(MapFramework.GetCountryName(end.getLat(),end.getLon()));
        boolean isSameCountry = TextUtils.equals(stateFirst, stateEnd);
        return isSameCountry;
    }


    //根据手机的分辨率从 dp 的单位 转成为 px(像素)

    public static int dip2px(Context mContext, float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 28 px.
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 检查一个时间是否是不是今天
     *
     * @param times 目标的时间
     * @return
     */

    public static boolean isToday(long times) {
        Calendar pre = Calendar.getInstance();
        Calendar cal = null;
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        cal = Calendar.getInstance();
        Date targetDate = new Date(times);
        cal.setTime(targetDate);
        // Both calendars are cut back to local midnight, so their difference is whole days. A
        // result of 0 means the target falls on today's local date.
        pre.set(Calendar.HOUR_OF_DAY, 0);
        pre.set(Calendar.MINUTE, 0);
        pre.set(Calendar.SECOND, 0);
        pre.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int diffDay = (int) ((cal.getTimeInMillis() - pre.getTimeInMillis()) / (1000 * 60 * 60 * 24));
        return diffDay == 0;

    }

    /***
     * 截取出来String 里面的数字
     * 当前项目是使用在 从路径中截取道路得数字
     * @return
     */

    public static int getDigitFromString(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(content);
        String pureDigitNum = matcher.replaceAll("").trim();
        int pathDigit;
        try {
            pathDigit = Integer.parseInt(pureDigitNum);
        } catch (Exception e) {
            pathDigit = -1;
        }
        return pathDigit;
    }


    public static  boolean isChinese(char a) {
        // Any char above 128 counts, so accented Latin letters also return true.
        return a > 128;
    }

    public static String generateMd5CollcetPoiId( double latitude,double longtitude, String name) {
        // Names over 191 chars are cut to 190. Locale.US keeps the dot as decimal separator, e.g.
        // (1.5, 2, "A") gives "1.500000,2.000000,A".
        if (name.length() > 191) name = name.substring(0, 190);
        String origin = String.format(Locale.US, "%.6f,%.6f,%s", latitude, longtitude, name);
      return   MD5Encoder(origin);

    }

    public static final String MD5Encoder(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                int value;
                // Each byte is masked to 0–255 and padded with a leading zero below 16, giving 32
                // lowercase hex characters, e.g. 0x0A becomes "0a". Any exception returns null.
                if ((value = bytes[i] & 0xFF) < 16)
                    buffer.append("0");
                buffer
                        .append(Integer.toHexString(value));
            }
            return buffer.toString();
        } catch (Exception e) {
        }
        return null;
    }
}
