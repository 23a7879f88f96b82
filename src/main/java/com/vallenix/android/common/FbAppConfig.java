package com.vallenix.android.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's build configuration, set once by the application at start: app type, name and
 * version, server environment, and the activity classes the runtime treats specially. get is
 * another name of getInstance.
 */
public class FbAppConfig {

    /** The server environment the app talks to. */
    public enum ServerType {
        ONLINE, TEST, DEV
    }

    private static final FbAppConfig INSTANCE = new FbAppConfig();

    private String appType = "";
    private String appName = "";
    private String versionName = "";
    private ServerType serverType = ServerType.ONLINE;
    private boolean debug;
    private final List<Class> loginBlockedActivities = new ArrayList<>();
    /** No activity is an instance of Void, so nothing is the target page until one is set. */
    private Class targetActivity = Void.class;

    public static FbAppConfig getInstance() {
        return INSTANCE;
    }

    public static FbAppConfig get() {
        return INSTANCE;
    }

    /** Sets what the application's build says; called once from Application.onCreate. */
    public void init(String appType, String appName, String versionName, ServerType serverType, boolean debug) {
        this.appType = appType;
        this.appName = appName;
        this.versionName = versionName;
        this.serverType = serverType;
        this.debug = debug;
    }

    /** The app family, e.g. "zj" for the teacher-exam apps. */
    public String getAppType() {
        return appType;
    }

    /** The product the room engines are created for: the app family. */
    public String getProductId() {
        return appType;
    }

    /** The tag that names the app in its cache keys: its app family. */
    public String getAppTag() {
        return appType;
    }

    /** What the app sends to name itself in account requests (the WeChat login and bind): its app family. */
    public String getAppConfigValue() {
        return appType;
    }

    /** The store channel the app was built for. */
    public String getChannel() {
        return com.vallenix.android.uni.BuildConfig.FLAVOR_channel;
    }

    public String getAppName() {
        return appName;
    }

    /** Same as {@link #getVersionName()}. */
    public String getVersion() {
        return getVersionName();
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isTestEnv() {
        return serverType != ServerType.ONLINE;
    }

    /** The same as {@link #isTestEnv()}. */
    public boolean isTestEnvironment() {
        return isTestEnv();
    }

    /** A build for the app's developers: against the dev server, or a debug build. */
    public boolean isDevBuild() {
        return serverType == ServerType.DEV || debug;
    }

    /** A build for testing inside the company: against the test server. */
    public boolean isInternalBuild() {
        return serverType == ServerType.TEST;
    }

    /** The server environment. */
    public ServerType getServerType() {
        return serverType;
    }

    /** Whether this is a debug build. */
    public boolean isDebug() {
        return debug;
    }

    /**
     * Activities in which an expired login does not open the login page, because they are the
     * login pages themselves.
     */
    public List<Class> getLoginBlockedActivities() {
        return loginBlockedActivities;
    }

    public void addLoginBlockedActivity(Class activityClass) {
        loginBlockedActivities.add(activityClass);
    }

    /** The activity class that the runtime's isInTargetActivity looks for. */
    public Class getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(Class activityClass) {
        targetActivity = activityClass;
    }
}
