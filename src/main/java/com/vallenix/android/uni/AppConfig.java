package com.vallenix.android.uni;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.uni.data.course.CourseSet;

import java.util.ArrayList;
import java.util.List;

/**
 * This app's settings on top of FbAppConfig: which server environment it talks to, the API host
 * for it, and the course set the build is made for.
 */
public class AppConfig {
    /** getEnv values. */
    public static final int ENV_ONLINE = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_DEV = 2;

    private static final String ONLINE_API_HOST = "api.example";
    private static final String DEV_API_HOST = "dev-api.example";

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The API host of the current environment. */
    public static String getApiHost() {
        return getInstance().isTestEnv() ? DEV_API_HOST : ONLINE_API_HOST;
    }

    public boolean isTestEnv() {
        return FbAppConfig.getInstance().isTestEnv();
    }

    public boolean isDevServer() {
        return FbAppConfig.getInstance().getServerType() == FbAppConfig.ServerType.DEV;
    }

    /** ENV_ONLINE, ENV_TEST or ENV_DEV. */
    public int getEnv() {
        switch (FbAppConfig.getInstance().getServerType()) {
            case DEV:
                return ENV_DEV;
            case TEST:
                return ENV_TEST;
            default:
                return ENV_ONLINE;
        }
    }

    /** The course sets built into the app: the one this build is made for. */
    public List<CourseSet> getCourseSetList() {
        List<CourseSet> list = new ArrayList<>();
        list.add(new CourseSet(BuildConfig.COURSE_SET_ID, BuildConfig.COURSE_SET_PREFIX,
                BuildConfig.FLAVOR_courseSet));
        return list;
    }
}
