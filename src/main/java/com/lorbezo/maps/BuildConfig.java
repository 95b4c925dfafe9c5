package com.lorbezo.maps;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.dralabex.map";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tantumap";
  public static final int VERSION_CODE = 3022503;
  public static final String VERSION_NAME = "3.2.25";
  public static final boolean ALLOW_PREF_MAP_STYLE = false;
  public static final String REVIEW_URL = "market://details?id=com.lorbezo.maps.pro";
  public static final int RATING_THRESHOLD = 5;
  public static final String SUPPORT_MAIL = "support@mail.example";
  public static final String weiboAppKey = "WEIBO_APP_KEY";
  public static final String majiaType = "DralabexMap";
  public static final String BUGLY_APP_ID_FOR_ONLINE = "BUGLY_APP_ID_ONLINE";
  public static final String BUGLY_APP_ID_FOR_DEV = "BUGLY_APP_ID_DEV";
  public static final boolean MAJIA = false;
  public static final boolean DEBUG_LOG = true;
  public static final boolean DEBUG = false;
}
