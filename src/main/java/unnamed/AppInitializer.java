/*
 * Wires the app's SDKs, link routing, image loading, push delivery and permission texts at startup
 * through static setup methods. initAllSdks is the main entry. It runs its steps in one fixed
 * sequence and calls the narrower helpers along the way: initPdfShare, initImageLoader,
 * initRouter, initTencentSdk, initWeChat, initLoginSdk, initApiHosts, initDialogs and
 * initPermissionDescriptions. initEssentials covers push and download setup separately. Most steps
 * hand lambdas or anonymous callbacks to singletons, so the real behaviour runs later, when those
 * SDKs call back. The class has no fields, so all shared state lives in the singletons it
 * configures.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.business.upgrade.UpgradeLogic;
import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.moment.HomePullRefreshHeader;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.interview_qa.VideoInterviewModule;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.truman.common.data.EpisodeMeta;
import com.vallenix.android.truman.engine.EpisodeMetaParser;
import com.vallenix.android.uni.AppConfig;
import com.vallenix.android.uni.datasource.KvDbBean;
import com.vallenix.android.uni.feature.push.PushMessageReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppInitializer {

    /** Makes the app runtime (the front activity, app events) ready before a background job uses it. */
    public static void init() {
        PayResultNotifier.init();
    }

    /** The same as {@link #init()}, where a screen starts up. */
    public static void initialize() {
        init();
    }

    /** The same as {@link #init()}, where a page marks a step of its life. */
    public static void trace() {
        init();
    }

    /** Makes the app runtime ready, as {@link #init()}, and answers it. */
    public static PayResultNotifier getInstance() {
        init();
        // init runs first, so the notifier's setup has already happened before the singleton is
        // handed back.
        return PayResultNotifier.getInstance();
    }

    /**
     * Sets the handler factory, then the key, then registers, all on the same WechatApi singleton.
     * initAllSdks calls this right after giving WechatShare the same app id string.
     */
    public static void initWeChat() {
        WechatApi.getInstance().setHandler(WechatCallbacks::create);
        WechatApi.getInstance().setKey("TAK6zZ9X/dv5guMIm+jmau0havqolAiz/IMq39KwBCIls0hJtXDzrgCKCQwKtJsdxcIASlm9UzMvYbO7gTwOQefauE6kEAHa4KQsZiL4v1whjtJ2GVUGTYMCn4wg1tVNlRW6kST7u40bXyYA0BDG2WgJVVJeMlkT2CzU2qFnmJ/9ntfhd33ijVY83o8za8V9Em2uHYL0A2tNj1oPdtJsxjc6e+hK8RR+qt2Kf9BT9su9rr8HE6mh6c6umrTr/di9eukj/3YWQdghDodvdYYvYPMj0Y6j7mr9vj7Toaj+nJctjxwpJFBqYYzMP+wxBZKd");
        WechatApi.getInstance().register("YOUR_WECHAT_APP_ID");
    }

    /**
     * initAllSdks does not call this, so push receiver and downloader setup happen only where this
     * method is called.
     */
    public static void initEssentials(Application application) {
        initPushReceiver(application);
        initDownloader(application);
    }

    public static void initLoginSdk(Application application) {
        GlobalSdk.getInstance().init(application);
    }

    public static void initDialogs() {
        GuideController.setDialogFactory(new GuideController.DialogFactory() {
            @Override
            public Dialog createDialog(Activity activity, int themeId) {
                // The bottom dialog needs FbActivity's dialog manager, so for any other activity
                // the factory answers null and no dialog is built.
                if (!(activity instanceof FbActivity)) {
                    return null;
                }
                FbActivity fbActivity = (FbActivity) activity;
                return new BottomDialog(fbActivity, fbActivity.getDialogManager(), null, themeId) {
                };
            }
        });
    }

    public static void initDownloader(Application application) {
        Downloader.getInstance().init(application);
        Downloader.getInstance().configure(100, false);
    }

    public static void initRouter() {
        LinkHandler.register(new LinkHandler.Listener() {}, (context, url) -> {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                Router.getInstance().navigate(context, new RouteRequest.Builder()
                        .setPath("/browser")
                        .addParam("url", url)
                        .build());
                return true;
            }

            if (url.contains("studyplan/plan")) {
                Router.getInstance().open(context, url);
                return true;
            }

            // The opened URL is the original with from=21 added by UrlUtils.addQueryParam. The
            // outer handler answers true right after calling resolve, without looking at what
            // resolve does with the callback.
            LinkParser.resolve(LinkParser.parseKey(url), route -> {
                String analyticsUrl = UrlUtils.addQueryParam(url, "from",
                        String.valueOf(21));
                Router.getInstance().open(context, analyticsUrl);
                return Boolean.TRUE;
            });
            return true;
        });

        LinkHandler.setLayoutHandler(view -> {
            ViewUtils.applyLayoutDirection(view, false);
        });
    }

    /**
     * Runs once at app start with the Application. Several singletons, among them MediaManager,
     * KvStore, StoreManager, UpdateSdk and AuthSdk, get init first and their setters afterwards,
     * so within this method each setter finds its SDK already initialised.
     */
    public static void initAllSdks(Application application) {
        Tracker.getInstance().init(application);
        StatConfig config = StatConfig.getInstance();
        // The product code is set before config.init, so init sees it. UpdateSdk later gets the
        // same kjzk code.
        config.setProduct("kjzk");
        config.init(application);

        EpisodeEngine.prepare();
        EpisodeEngine.start(application, new EpisodeEngine.Callback() {
            // One parser instance lives in the callback and is reused for every episode meta
            // parse.
            public EpisodeMetaParser parser = new EpisodeMetaParser();
            @Override
            public EpisodeMeta parseMeta(byte[] bytes, int length) {
                return parser.parseEpisodeMeta(bytes, length);
            }
        });

        ImSdk.setCallback(ImCallback.INSTANCE);
        ImSdk.setAppId("YOUR_QQ_APP_ID");

        initPdfShare();
        LifecycleHelper.init(application);
        CrashReporter.init(application);

        MediaManager.getInstance().init(application);
        MediaManager.getInstance().setHandler(
                (context, shareId) -> ShareHandler.getInstance().handle(context, shareId));
        MediaManager.getInstance().setLogLevel(6);
        ApiSdk.getInstance().init(application);
        StatSdk.getInstance().init(application);
        CloudSdk.getInstance().init(application);

        initImageLoader(application);

        WebViewInitializer.init(application);

        initRouter();
        initTencentSdk(application);

        CacheSdk.getInstance().init(application);

        ProcessInitializer.init(application);

        CrashGuard.init(application);

        ConfigHolder.setConfig(ConfigFactory::create);

        ShareSdk.getInstance().init(application);
        TrackingSdk.getInstance().init(application);

        KvStore.getInstance().init(application);
        // KvStore and StoreManager each get their own DbFactory over KvDbBean, built from
        // AppHolder's instance, after their own init call.
        KvStore.getInstance().setDao(new DbFactory(AppHolder.getInstance(), KvDbBean.class));
        LectureMemberRegistrar.registerAdapters();
        StoreManager.getInstance().init(application);
        StoreManager.getInstance().setDao(new DbFactory(AppHolder.getInstance(), KvDbBean.class));
        WechatShare.getInstance().setAppId("YOUR_WECHAT_APP_ID");
        initWeChat();

        // LoginManager gets the same WechatCallbacks::create factory that initWeChat hands to
        // WechatApi.
        LoginManager.getInstance().setCallback(WechatCallbacks::create);

        // Each SmartRefreshLayout that sets no header of its own gets a new HomePullRefreshHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new HomePullRefreshHeader(context);
        });

        initLoginSdk(application);
        initApiHosts();

        MonitorSdk.getInstance().init(application, "YOUR_MONITOR_APP_KEY", "YOUR_MONITOR_APP_ID");
        initDialogs();

        (new SocialInitializer()).init(application);
        WebCacheSdk.getInstance().init(application);

        ReportSdk.getInstance().init(application);
        UpdateSdk.getInstance().init(application);
        UpdateSdk.getInstance().configure("kuaiji", "kjzk", "3.0.3");
        // Uses AppHolder's context rather than the application passed in, as does the LoginManager
        // line below.
        OfflineManager.getInstance().init(AppHolder.getInstance().getContext());
        LoginManager.getInstance().setContext(AppHolder.getInstance().getContext());

        SplashSdk.getInstance().init(application);
        VideoInterviewModule.getInstance().init(application);

        AuthSdk.getInstance().init(application);
        AuthSdk.getInstance().setAppId("YOUR_WECHAT_APP_ID");
        // The query string is built fresh on every call, so the privacy flag follows the current
        // consent. With app name A and consent not yet given, it answers
        // app=A&av=78&kav=27&hav=6&agreeprivacy=0. Once consent is given, the last pair is left
        // off.
        Browser.setQueryProvider(() -> {
            String queryParameter = String.format("app=%s&av=%s&kav=%s&hav=%s", FbAppConfig.getInstance().getAppName(),
                    Integer.valueOf(78), Integer.valueOf(27), Integer.valueOf(6));
            if (!PrivacyHelper.isAgreed()) {
                queryParameter += "&agreeprivacy=0";
            }
            return queryParameter;
        });
        // getHost and getApiHost both answer AppConfig.getApiHost(). The upgrade prompt appears
        // only when the context is an Activity; for any other context nothing happens.
        VersionChecker.getInstance().setListener(new VersionChecker.Listener() {
            @Override
            public String getHost() {
                return AppConfig.getApiHost();
            }

            @Override
            public String getApiHost() {
                return AppConfig.getApiHost();
            }

            @Override
            public int getEnv() {
                return AppConfig.getInstance().getEnv();
            }

            @Override
            public void showUpgrade(Context context, VersionInfo info) {
                if (context instanceof Activity) AppServices.askToUpgrade((Activity) context, info);
            }
        });
        // Runs before initPermissionDescriptions at the end of this method hands PermissionManager
        // its description list.
        PermissionManager.init();
        TagProvider.setSource(new TagProvider.Source() {
            @Override
            public int getCount() {
                return QuizCache.getInstance().getCount();
            }

            @Override
            public Collection<String> getQuizNames() {
                // Answers null, not an empty set, when there are no favourites. Entries without a
                // course set are skipped. A course set alone gives its name, and one with a quiz
                // gives course-quiz; for example, course C with quiz Q gives C-Q. The HashSet
                // drops duplicates and keeps no order.
                List<FavoriteQuiz> quizList = FavoriteQuizCache.getInstance().getAll();
                if (EmptyChecker.isEmptyCollection(quizList)) {
                    return null;
                }
                Collection<String> result = new HashSet<>();
                for (FavoriteQuiz quiz : quizList) {
                    if (quiz.getCourseSet() == null) {
                        continue;
                    }
                    if (quiz.getQuiz() == null)
                        result.add(quiz.getCourseSet().getName());
                    else
                        result.add(String.format("%s-%s", quiz.getCourseSet().getName(), quiz.getQuiz().getName()));
                }
                return result;
            }

            @Override
            public Collection<String> getCourseNames() {
                // Works like getQuizNames but keeps course-set names only, so two favourites in
                // one course set give a single entry.
                List<FavoriteQuiz> quizList = FavoriteQuizCache.getInstance().getAll();
                if (EmptyChecker.isEmptyCollection(quizList)) {
                    return null;
                }
                Set<String> result = new HashSet<>();
                for (FavoriteQuiz quiz : quizList) {
                    if (quiz.getCourseSet() == null) {
                        continue;
                    }
                    result.add(quiz.getCourseSet().getName());
                }
                return result;
            }

            @Override
            public String getCourseKey() {
                return CourseManager.getInstance().getCurrentPrefix();
            }

            @Override
            public String getRuntimeKey() {
                return AppRuntime.getInstance().getCurrentKey();
            }
        });
        initPermissionDescriptions();
    }

    /**
     * Each load passes the URL through UrlEncoder.encode before Glide loads it into the target
     * view with default request options.
     */
    public static void initImageLoader(Application application) {
        ImageLoaderSetup.getInstance().init(application, "YOUR_WECHAT_APP_ID");
        ImageLoaderSetup.getInstance().setLoader((view, url) ->
                Glide.with(view).load(UrlEncoder.encode(url)).apply(
                        new RequestOptions())
                        .into(view)
        );
        ImageLoaderSetup.getInstance().setFlavorCheck(() -> TextUtils.equals(
                "kuaiji", "gwy"));
    }

    /**
     * Builds two lists. The requests, registered with PermissionRegistry, hold text on what each
     * permission is used for. The descriptions, given to PermissionManager, hold text on what
     * stops working once it is turned off. The second list has no READ_CALENDAR,
     * READ_EXTERNAL_STORAGE or ACCESS_COARSE_LOCATION entry. It also adds a notification entry
     * that is built as NotificationPermission rather than from a Manifest constant.
     */
    public static void initPermissionDescriptions() {
        //初始化权限映射
        List<PermissionRequest> requests = new ArrayList<>();
        requests.add(PermissionRequest.of(Manifest.permission.CAMERA, "摄像头权限", "用于拍摄或扫码等场景，近景摄像时可能收集您的面部信息，我们将保护您的信息安全。如果您选择不开启，则无法使用相关功能；但不影响使用与此权限无关的功能。"));
        requests.add(PermissionRequest.of(Manifest.permission.RECORD_AUDIO, "麦克风权限", "用于音频录制或上传，我们将采取必要安全措施保护您的信息安全；如果你选择不开启，则无法使用相关功能；但不影响您使用与此权限无关的功能。"));
        requests.add(PermissionRequest.of(Manifest.permission.WRITE_CALENDAR, "日历权限", "用于设置定时提醒。"));
        requests.add(PermissionRequest.of(Manifest.permission.READ_CALENDAR, "日历权限", "用于设置定时提醒。"));
        requests.add(PermissionRequest.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, "储存空间权限", "用于图片上传下载、课上视频拍照录制、智慧笔书写等场景"));
        requests.add(PermissionRequest.of(Manifest.permission.READ_EXTERNAL_STORAGE, "储存空间权限", "用于图片上传下载、课上视频拍照录制、智慧笔书写等场景"));
        requests.add(PermissionRequest.of(Manifest.permission.ACCESS_FINE_LOCATION, "精准定位信息权限", "用于智慧笔连接"));
        requests.add(PermissionRequest.of(Manifest.permission.ACCESS_COARSE_LOCATION, "定位信息权限", "用于智慧笔连接"));
        PermissionRegistry.register(requests);

        List<PermissionDescription> descriptions = new ArrayList<>();
        descriptions.add(PermissionDescription.of(Manifest.permission.CAMERA, "摄像头权限", "关闭后，扫码对答案、图片搜题、拍照上传以及课程视频录制或互动等相关功能将无法正常使用"));
        descriptions.add(PermissionDescription.of(Manifest.permission.RECORD_AUDIO, "麦克风权限", "关闭后，申论语音录答案、音频录制上传、直播课上麦、im语音消息等功能将无法正常使用"));
        descriptions.add(PermissionDescription.of(Manifest.permission.WRITE_CALENDAR, "日历权限", "关闭后，模考大赛、特训营售卖等相关提醒功能将无法正常使用"));
        descriptions.add(PermissionDescription.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间权限", "关闭后，图片搜题、上传笔记和圈子动态照片、保存图片等相关提醒功能将无法正常使用"));
        descriptions.add(PermissionDescription.of(Manifest.permission.ACCESS_FINE_LOCATION, "精确定位权限", "关闭后，将无法进行智慧笔连接"));
        descriptions.add(new NotificationPermission("通知权限", "关闭后，将无法收到上课提醒、考情通知以及优惠信息等内容"));
        PermissionManager.setDescriptions(descriptions);
    }

    /**
     * LocalBroadcastManager delivers only in-process broadcasts, so the receiver hears the arrival
     * action only when it is sent through that manager, not system-wide.
     */
    public static void initPushReceiver(Application application) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vallenix.action.push.arrived");
        LocalBroadcastManager.getInstance(application).registerReceiver(new PushMessageReceiver(), intentFilter);
        OaidHelper.getInstance().init(application, "oaid.cert.pem", false);
        PushConfig.getInstance().setXiaomiAppId("YOUR_XIAOMI_APP_ID");
        PushConfig.getInstance().setXiaomiAppKey("YOUR_XIAOMI_APP_KEY");
        PushConfig.getInstance().setMockId("mock");
        PushConfig.getInstance().setMockKey("mock");
        // All ids and keys are set above before init, so init runs with them in place.
        PushConfig.getInstance().init(application);

    }

    public static void initTencentSdk(Application application) {
        SocialShare.init("YOUR_QQ_APP_ID",
                "YOUR_WECHAT_APP_ID",
                "YOUR_SHARE_APP_KEY",
                R.drawable.about_logo);
    }

    public static void initPdfShare() {
        // Both callbacks build the PDF info from the teacher id, the exercise id and the
        // exercise's sheet name. openPdf loads it using the dialog controller's context, and
        // isAvailable answers whether a file exists at its path.
        PdfHelper.setListener(new PdfHelper.Listener() {
            @Override
            public void openPdf(LoadingDialogController ldc,
                                Exercise exercise,
                                int id,
                                String teacherId) {
                PdfLoader.load(ldc.getContext(),
                        ((PdfInfo.Factory) null).create(teacherId, exercise.getId(), exercise.sheet.name));
            }

            @Override
            public boolean isAvailable(String teacherId, Exercise exercise) {
                return FileUtil.exists(((PdfInfo.Factory) null).create(teacherId, exercise.getId(),
                        exercise.sheet.name).getPath());
            }
        });
    }

    /**
     * App name zj selects ZjApiHost and leaves the web host as it is. Any other name, including
     * null, since the literal is on the left of equals, selects GwyApiHost. It also maps every web
     * host path to that host followed by /android/, ignoring the path passed in.
     */
    public static void initApiHosts() {
        if ("zj".equals(FbAppConfig.getInstance().getAppName())) {
            ApiHostManager.getInstance().setHost(ZjApiHost.HOST);
        } else {
            ApiHostManager.getInstance().setHost(GwyApiHost.HOST);
            WebHostManager.getInstance().setWebHost(webHostPath -> String.format("%s/android/", GwyApiHost.HOST));
        }
    }
}
