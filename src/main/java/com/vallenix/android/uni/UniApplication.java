package com.vallenix.android.uni;

import com.easemob.helpdeskdemo.logic.ChatBuglyLog;
import com.easemob.helpdeskdemo.logic.EasemobLogic;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.accountcommon.login.LoginUtils;
import com.vallenix.android.uni.config.UniConfig;
import com.vallenix.android.router.route.VallenixRouter_home;
import com.vallenix.android.router.route.VallenixRouter_address;
import com.vallenix.android.router.route.VallenixRouter_setting;
import com.vallenix.android.router.route.VallenixRouter_zhaojiao_account;
import com.vallenix.android.router.route.VallenixRouter_zjmaterial;
import com.vallenix.android.router.route.VallenixRouter_zjstudystatistics;
import com.vallenix.android.router.route.VallenixRouter_zjvip;
import com.vallenix.android.router.route.VallenixRouter_zjsetting;
import com.vallenix.android.router.route.VallenixRouter_kjaccount;
import com.vallenix.android.router.route.VallenixRouter_zjsale;
import com.vallenix.android.router.route.VallenixRouter_zixi;
import com.vallenix.android.router.route.VallenixRouter_zjke;
import com.vallenix.android.router.route.VallenixRouter_zjpk;
import com.vallenix.android.router.route.VallenixRouter_zhaojiao_kpxx;
import com.vallenix.android.router.route.VallenixRouter_zjti;
import com.vallenix.android.router.route.VallenixRouter_zjessay;
import com.vallenix.android.router.route.VallenixRouter_zjocr;
import com.vallenix.android.router.route.VallenixRouter_zjbarrier;
import com.vallenix.android.router.route.VallenixRouter_zjquestion;
import com.vallenix.android.router.route.VallenixRouter_zjmoment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.AppContext;
import unnamed.AppContextHolder;
import unnamed.AppInitializer;
import unnamed.PayResultNotifier;
import unnamed.AppLaunchChecker;
import unnamed.AppRuntime2;
import unnamed.Router;
import unnamed.RouteProvider;

/**
 * The application. At start it sets the build configuration and the app runtime, registers the
 * route tables and runs the initializer's essentials (push receiver, downloader); what needs the
 * user's consent (the initializer's SDK set-up) waits in {@link #initAfterPrivacy(Application)}
 * until the privacy policy is agreed.
 */
public class UniApplication extends Application {

    private static UniApplication instance;
    private static boolean initializedAfterPrivacy;

    public static UniApplication getInstance() {
        return instance;
    }

    public static Application getApp() {
        return instance;
    }

    /** Whether the app holds this permission. */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(instance, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The route tables of the screens in the build. A module's table
     * (com.vallenix.android.router.route.VallenixRouter_*) is added here when its screens join.
     */
    public static List<RouteProvider> routeTables() {
        List<RouteProvider> tables = new ArrayList<>();
        tables.add(new VallenixRouter_zhaojiao_account());
        tables.add(new VallenixRouter_home());
        tables.add(new VallenixRouter_zjmaterial());
        tables.add(new VallenixRouter_zjstudystatistics());
        tables.add(new VallenixRouter_zjvip());
        tables.add(new VallenixRouter_zjsetting());
        tables.add(new VallenixRouter_address());
        tables.add(new VallenixRouter_setting());
        tables.add(new VallenixRouter_kjaccount());
        tables.add(new VallenixRouter_zjsale());
        tables.add(new VallenixRouter_zixi());
        tables.add(new VallenixRouter_zjke());
        tables.add(new VallenixRouter_zjpk());
        tables.add(new VallenixRouter_zhaojiao_kpxx());
        tables.add(new VallenixRouter_zjti());
        tables.add(new VallenixRouter_zjessay());
        tables.add(new VallenixRouter_zjocr());
        tables.add(new VallenixRouter_zjbarrier());
        tables.add(new VallenixRouter_zjquestion());
        tables.add(new VallenixRouter_zjmoment());
        tables.add(new com.vallenix.android.router.route.VallenixRouter_zjmkds());
        tables.add(new com.vallenix.android.router.route.VallenixRouter_zjtrainingcamp());
        tables.add(new com.vallenix.android.router.route.VallenixRouter_zhaojiao_video());
        tables.add(new com.vallenix.android.router.route.VallenixRouter_question());
        return tables;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        // The front activity is tracked from the start, so that the first screen's resume is seen.
        PayResultNotifier.getInstance();
        // The uni screens' built-in config (AppConfig, ConfigFactory read it).
        AppContext.getInstance().appConfig = new UniConfig();
        FbAppConfig.getInstance().init(BuildConfig.APP_CODE, getString(getApplicationInfo().labelRes),
                BuildConfig.VERSION_NAME,
                "online".equals(BuildConfig.FLAVOR_server) ? FbAppConfig.ServerType.ONLINE : FbAppConfig.ServerType.TEST,
                BuildConfig.DEBUG);

        UniRuntime runtime = new UniRuntime();
        runtime.setApplication(this);
        AppRuntime2.instance = runtime;

        for (RouteProvider table : routeTables()) {
            Router.getInstance().register(table);
        }
        new ChatBuglyLog().delegate(EasemobLogic.getInstance());
        AppInitializer.initEssentials(this);

        if (AppLaunchChecker.isPrivacyAgreed()) {
            initAfterPrivacy(this);
        }
    }

    /**
     * The start work that needs the user's consent; runs once, on the first call after the
     * privacy policy is agreed (at every later start, from onCreate).
     */
    public static synchronized void initAfterPrivacy(Application application) {
        // Each start asks for the launch ads, which the next start shows.
        AdManager.getInstance().load(application);
        if (initializedAfterPrivacy) {
            return;
        }
        initializedAfterPrivacy = true;
        AppInitializer.initAllSdks(application);
        // One-key login reads the phone's carrier state, so it is warmed up only after consent.
        LoginUtils.accelerateOneKeyLogin(application);
    }
}
