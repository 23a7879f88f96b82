package com.vallenix.android.uni;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallenix.android.kuaiji";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuaijiOnlineGoogle_play";
  public static final String VERSION_NAME = "1.0.4";
  public static final String FLAVOR_courseSet = "kuaiji";
  public static final String FLAVOR_server = "online";
  public static final int VERSION_CODE = 1000400;
  public static final String FLAVOR_channel = "google_play";
  public static final int COURSE_SET_ID = 22;
  public static final String COURSE_SET_PREFIX = "cjkj";
  public static final String APP_CODE = "kuaiji";
  public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
  public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
  public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
  public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String EASEMOB_APPKEY = "YOUR_EASEMOB_APPKEY";
  public static final int DOWNLOAD_MAX_THREAD = 1;
  public static final String PGY_SHORTCUT = "YOUR_PGY_SHORTCUT";
  public static final String TRUMAN_COURSE_SET_PREFIX = "kuaiji";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
}
