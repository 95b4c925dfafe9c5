/*
 * Caches the device display language code in a static field and answers whether it is Chinese. The
 * cache is filled by init or lazily on the first query, and onDifferent uses that answer to pick
 * one of two callbacks.
 */
package com.zentafen.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageChecker {

    private static String sCurrentLanguage;
    private static final String TAG = "LanguageChecker";



    public static void init(){
        initLanguage();
    }

    /**是否为中文环境
     * @return boolean
     */
    public static boolean isZH(){
        if (TextUtils.isEmpty(sCurrentLanguage)){
            initLanguage();
        }
        // Compares only the language code with the code Locale gives for "zh", so every Chinese
        // region variant counts as Chinese.
        return sCurrentLanguage.equals(new Locale("zh").getLanguage()) ;
    }

    /**假如是非中文，认为是英文
     * @return
     */
    public static boolean isNotZH(){
        return !isZH();
    }


    /**初始化语言
     */
    private static void initLanguage(){
        Locale locale;
        // From API 24 the display-category default is used; older versions only offer the single
        // default locale.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            locale = Locale.getDefault(Locale.Category.DISPLAY) ;
        } else {
            locale = Locale.getDefault() ;
        }
        // Once set, the value stays cached for later queries until init is called again.
        sCurrentLanguage = locale.getLanguage();
    }


    /**获取获取当前的语言
     * @return
     */
    public static String getCurrentLanguage(){
       if (TextUtils.isEmpty(sCurrentLanguage)){
           initLanguage();
       }
       return sCurrentLanguage;
    }

    public static void onDifferent(Switch swiss){
        if (isZH()){
            swiss.onZH();
        }else {
            swiss.onEN();
        }
    }

    public interface Switch{
        void onZH();
        void onEN();
    }

}
