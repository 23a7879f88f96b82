/*
 * Drives what happens once a user has logged in, and offers the entry points for tourist, WeChat
 * and one-key login. finishLoginWithBindCheck is the main path. For the "zj" app type it first
 * runs loadUserConfigHome, which fetches the user's target configuration, caches banner, direction
 * and user config in SpCache, and hands the chosen subjects to applyUserTarget. It then checks
 * WeChat binding and either ends the login or routes to a bind suggestion. applyUserTarget makes
 * blocking network calls and writes the selected quiz, course set and current course into shared
 * singletons, so it has to run off the main thread.
 */
package com.vallenix.android.module.accountcommon.login;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.login.tourist.TouristInfo;
import com.vallenix.android.module.accountcommon.area.UpdateAllSubjectsApi;
import com.vallenix.android.module.accountcommon.area.data.HomeTitleBean;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.zhaojiao.common.user.BannerConfig;
import com.vallenix.android.zhaojiao.common.user.TargetSchool;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserConfigAll;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindCheckManager;
import unnamed.QuizApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserManager;
import unnamed.SpCache;
import unnamed.FavoriteQuizCache;
import unnamed.RouteRequest;
import unnamed.KeCourseSetManager;
import unnamed.DateUtils;
import unnamed.CacheControl;
import unnamed.Router;
import unnamed.WxConfig;
import unnamed.AppRuntime;
import unnamed.QuizCache;
import unnamed.Observable;
import unnamed.ObservableSource;
import unnamed.FavoriteQuizRepository;
import io.reactivex.functions.Function;
import unnamed.AppEventCenter;
import io.reactivex.schedulers.Schedulers;
import unnamed.UserApiFactory;

public class LoginUtils {

    /**
     * Thin wrapper that forwards to applyUserTarget and returns its response unchanged, declared
     * exceptions included.
     */
    public static BaseRsp requestHomeTitle(List subjectExts, UserTargetConfig userInfoPro,
                                           List schoolSections, List examDirections) throws RequestAbortedException, ApiException {
        final BaseRsp result = applyUserTarget(subjectExts, userInfoPro, schoolSections, examDirections);
        return result;
    }

    /**
     * Same as finishLoginWithBindCheck, with the bind suggestion allowed.
     */
    public static void finishLogin(final FbActivity activity, final boolean isNew) {
        finishLoginWithBindCheck(activity, isNew, false);
    }

    public static void finishLoginWithBindCheck(final FbActivity activity,
                                                final boolean isNew, final boolean skipBindSuggest) {
        // The progress dialog shown here is dismissed in both the success and the error callback
        // below.
        activity.getDialogManager().showProgress(activity, "");
        Observable<BaseRsp> observable;
        if ("zj".equals(FbAppConfig.getInstance().getAppType())) {
            // The home config response is ignored; flatMap only makes checkBind wait until the
            // config load completes, and a failed load skips checkBind and goes to the error
            // callback.
            observable = LoginUtils.loadUserConfigHome().flatMap(baseRsp -> BindCheckManager.get().checkBind());
        } else {
            observable = BindCheckManager.get().checkBind();
        }
        // Work runs on the io scheduler, which is where the blocking calls inside applyUserTarget
        // execute; results come back on the main thread so the UI can be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bindCheck -> {
                    activity.getDialogManager().dismiss();
                    // The suggestion page is skipped when the caller asked to skip it, when the
                    // bind check returned data, or when a suggestion was already due-checked as
                    // shown today by shouldSuggestBindWx.
                    if (skipBindSuggest || bindCheck.getData() != null ||
                            !shouldSuggestBindWx()) {
                        notifyLoginFinished(isNew, activity);
                        return;
                    }
                    // The current activity is finished and the suggest page opens with NEW_TASK
                    // and CLEAR_TASK, so it replaces the whole task; isNew is forwarded as an
                    // extra.
                    activity.finish();
                    Router router = Router.getInstance();
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.setPath("/login/wechat/suggest/bind");
                    builder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    builder.putExtra("isNew", isNew);
                    router.open(activity, builder.build());
                }, e -> {
                    activity.getDialogManager().dismiss();
                    notifyLoginFinished(isNew, activity);
                });
    }

    /**
     * Requires a non-empty subjectExts: the first subject supplies the prefix, quiz id and courset
     * id used for the sync and the course fetch, and get(0) throws on an empty list. Returns a
     * response with code 1 and no data; failures surface as the declared exceptions or as errors
     * thrown by blockingGet.
     */
    public static BaseRsp<HomeTitleBean> applyUserTarget(List<TargetSubject> subjectExts, UserTargetConfig userInfoPro,
                                                         List<TargetSchool> schoolSections, List<TargetType> examDirections
    ) throws RequestAbortedException, ApiException {

        String tikuPrefix = subjectExts.get(0).tikuCoursetPrefix;
        int quizId = subjectExts.get(0).quizId;
        int targetTikuCoursetId = subjectExts.get(0).tikuCoursetId;

        UpdateAllSubjectsApi.IdSubject idSubject = new UpdateAllSubjectsApi.IdSubject(targetTikuCoursetId, quizId);
        UpdateAllSubjectsApi api = new UpdateAllSubjectsApi(tikuPrefix, new UpdateAllSubjectsApi.IdSubject[]{idSubject});
        // syncCall blocks until the server has set this single subject, and the returned favorites
        // are cached before anything below reads them.
        List<FavoriteQuiz> favoriteQuizzes = api.syncCall(null);
        FavoriteQuizCache.getInstance().save(favoriteQuizzes);
        // The fetched course list may be served from cache for up to 7200 under CacheControl; it
        // is used only to copy type and topColumn onto matching subjects.
        List<CourseWithConfig> courses = UserApiFactory.createApi().getCourses(tikuPrefix, quizId, CacheControl.cacheFor(7200L)).blockingGet();
        List<CourseWithConfig> courseWithConfigs = new ArrayList<>();
        FavoriteQuiz selectedQuiz = null;
        // One CourseWithConfig is built per subject, in subject order; a subject with no fetched
        // course of the same id keeps its default type and topColumn.
        for (int j = 0; j < subjectExts.size(); j++) {
            CourseWithConfig courseWithConfig = new CourseWithConfig();
            courseWithConfig.setId(subjectExts.get(j).tikuId);
            courseWithConfig.setName(subjectExts.get(j).name);
            courseWithConfig.setPrefix(subjectExts.get(j).tikuPrefix);
            courseWithConfig.courseSubjectId = String.valueOf(subjectExts.get(j).id);
            if (courses != null) {
                for (int i = 0; i < courses.size(); i++) {
                    if (courses.get(i).getId() == courseWithConfig.getId()) {
                        courseWithConfig.type = courses.get(i).type;
                        courseWithConfig.topColumn = courses.get(i).topColumn;
                        break;
                    }
                }
            }
            courseWithConfig.typeCommon = (int) subjectExts.get(j).type;
            courseWithConfigs.add(courseWithConfig);
        }
        if (favoriteQuizzes != null && favoriteQuizzes.size() > 0) {
            for (FavoriteQuiz favoriteQuiz : favoriteQuizzes) {
                // The first favorite matching the target courset id and quiz id becomes the
                // selection; with no match, or a null or empty list, the quiz falls back to a bare
                // Quiz with an empty name.
                if (favoriteQuiz.equals(targetTikuCoursetId, quizId)) {
                    selectedQuiz = favoriteQuiz;
                    break;
                }
            }
        }
        Quiz quiz = null;
        if (selectedQuiz != null) {
            quiz = selectedQuiz.getQuiz();
            AppRuntime.getInstance().setCourseSet(selectedQuiz.getCourseSet());
            KeCourseSetManager.getInstance().setKeCourseSet(selectedQuiz.getKeCourseSet());
        }
        if (quiz == null) {
            quiz = new Quiz(quizId, "");
        }
        // The chosen quiz goes into QuizCache and, when a user is logged in, is saved on that user
        // as well.
        QuizCache.getInstance().setQuiz(quiz);
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            user.setQuiz(quiz);
            UserManager.getInstance().saveUser(user);

        }

        // Courses are saved under the runtime course id and the quiz id, the same pair used to
        // read back the current course on the next line.
        int tikuId = AppRuntime.getInstance().getCourseId();
        CourseManager.getInstance().saveCourses(tikuId, quizId, courseWithConfigs);
        // The stored current course id is kept only if it is one of the new courses; otherwise the
        // first course is picked. For ids [11, 12], a stored 12 stays 12, while a stored 30 or 0
        // becomes 11.
        int selectedCoursePosition = CourseManager.getInstance().getCurrentCourseId(tikuId, quizId);
        int selectedCourseId = 0;
        for (CourseWithConfig courseWithConfig : courseWithConfigs) {
            if (courseWithConfig.getId() == selectedCoursePosition) {
                selectedCourseId = selectedCoursePosition;
            }
        }
        if (selectedCourseId == 0) {
            selectedCourseId = courseWithConfigs.get(0).getId();
        }

        CourseManager.getInstance().setCurrentCourseId(selectedCourseId);
        BaseRsp rsp = new BaseRsp<HomeTitleBean>();
        rsp.setCode(1);

        return rsp;
    }

    /**
     * Pre-warms the one-key login page only when the environment check passes, passing 2000 as the
     * timeout; both token callbacks leave their results unused.
     */
    public static void accelerateOneKeyLogin(Context context) {
        PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, null);
        if (phoneNumberAuthHelper.checkEnvAvailable()) {
            phoneNumberAuthHelper.accelerateLoginPage(2000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                }

                @Override
                public void onTokenFailed(String s, String s1) {
                }
            });
        }
    }

    /*
     * 判断微信是否已安装且API版本支持登录
     */
    public static boolean isWeChatInstalled(FbActivity activity) {
        // The app id is registered before querying; the result is true only when WeChat is
        // installed and its reported API level is at least the fixed minimum in the comparison.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(WxConfig.getInstance().getAppId());
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001;
    }

    public static void onLoginCanceled() {
        // Broadcasts the cancel action through AppEventCenter so listeners can react.
        AppEventCenter.getInstance().sendBroadcastAction("login.canceled");
    }

    /**
     * Emits one response: code and message pass through unchanged when the config call fails;
     * otherwise subjects from the server, or from the saved target config when the server sends
     * none, are applied through requestHomeTitle.
     */
    public static Observable<BaseRsp<HomeTitleBean>> loadUserConfigHome() {
        return QuizApi.getInstance().getUserConfigAll().flatMap(new Function<BaseRsp<UserConfigAll>, ObservableSource<BaseRsp<HomeTitleBean>>>() {
            @Override
            public ObservableSource<BaseRsp<HomeTitleBean>> apply(BaseRsp<UserConfigAll> userConfigRsp) throws Exception {
                if (userConfigRsp.getCode() != 1) {
                    BaseRsp<HomeTitleBean> rsp = new BaseRsp<>();
                    rsp.setCode(userConfigRsp.getCode());
                    rsp.setMsg(userConfigRsp.getMsg());
                    return Observable.just(rsp);
                }

                UserConfigAll userConfigAll = userConfigRsp.getData();
                List<TargetSubject> subjectExts = userConfigAll.subjectExts;
                UserTargetConfig userTargetConfig = userConfigAll.userInfoPro;
                List schoolSections = userConfigAll.schoolSections;
                List examDirections = userConfigAll.examDirections;
                List<BannerConfig> bannerTikuInfos = userConfigAll.bannerTikuInfos;
                // Banner config follows the server: stored when present and removed when absent,
                // so an old banner does not outlive a config without one.
                if (bannerTikuInfos != null) {
                    SpCache.put("sp_name_zhaojiao",
                            "sp_zj_key_banner_config", bannerTikuInfos);
                } else {
                    SpCache.remove("sp_name_zhaojiao",
                            "sp_zj_key_banner_config");
                }
                // Exam directions are only overwritten when present; a null value leaves the
                // previous cache entry in place.
                if (examDirections != null) {
                    SpCache.put("sp_name_zhaojiao",
                            "sp_zj_key_exam_directions", examDirections);
                }
                // 判断是否有科目配置
                if (subjectExts == null || subjectExts.size() == 0) {
                    // The previously saved target config supplies the exam direction, school
                    // section, subject, province and city used to re-query the targets.
                    UserTargetConfig userTargetConfig2 = SpCache.getObject("sp_name_zhaojiao",
                            "sp_zj_key_user_config", UserTargetConfig.class);
                    // With no subjects from the server and no saved config, the user has never
                    // chosen a target; this is reported as code 1 with the marker message
                    // msg_never_select.
                    if (userTargetConfig2 == null) {
                        BaseRsp<HomeTitleBean> baseRsp = new BaseRsp<>();
                        baseRsp.setMsg("msg_never_select");
                        baseRsp.setCode(1);
                        return Observable.just(baseRsp);
                    }
                    // 请求目标接口，并根据配置更新
                    return QuizApi.getInstance().getUserTargetConfigs(
                            userTargetConfig2.examDirect, userTargetConfig2.schoolSection,
                            userTargetConfig2.subject, userTargetConfig2.provinceId, userTargetConfig2.cityId)
                            .map(new Function<BaseRsp<UserTargetConfigs>, BaseRsp<HomeTitleBean>>() {
                                @Override
                                public BaseRsp<HomeTitleBean> apply(BaseRsp<UserTargetConfigs> rsp) throws Exception {
                                    if (rsp.getCode() == 1) {
                                        UserTargetConfigs targetData = rsp.getData();
                                        // A successful reply without subjects becomes code -1 with
                                        // a server-data-error message, since applyUserTarget needs
                                        // at least one subject.
                                        if (targetData == null || targetData.subjectExts == null
                                                || targetData.subjectExts.size() == 0) {
                                            BaseRsp<HomeTitleBean> baseRsp = new BaseRsp<>();
                                            baseRsp.setMsg("服务器数据异常");
                                            baseRsp.setCode(-1);
                                            return baseRsp;
                                        }
                                        List<BannerConfig> bannerTikuInfo = targetData.bannerTikuInfo;
                                        if (bannerTikuInfo != null) {
                                            SpCache.put("sp_name_zhaojiao",
                                                    "sp_zj_key_banner_config", bannerTikuInfo);
                                        } else {
                                            SpCache.remove("sp_name_zhaojiao",
                                                    "sp_zj_key_banner_config");
                                        }
                                        List<TargetSubject> subjectExts = targetData.subjectExts;
                                        // The saved config, not the server's userInfoPro, is
                                        // passed on; schoolSections and examDirections come from
                                        // the outer config response.
                                        return requestHomeTitle(subjectExts, userTargetConfig2, schoolSections, examDirections);
                                    }
                                    // Any non-1 code becomes -1 while keeping the server's
                                    // message.
                                    BaseRsp<HomeTitleBean> baseRsp = new BaseRsp<>();
                                    baseRsp.setMsg(rsp.getMsg());
                                    baseRsp.setCode(-1);
                                    return baseRsp;
                                }
                            });
                }

                // The user config is cached before applying it, so a later response without
                // subjects can fall back to it through the branch above.
                SpCache.put("sp_name_zhaojiao",
                        "sp_zj_key_user_config", userTargetConfig);
                // requestHomeTitle runs synchronously inside flatMap on the subscribing thread;
                // its exceptions become stream errors.
                BaseRsp<HomeTitleBean> rsp = requestHomeTitle(subjectExts, userTargetConfig, schoolSections, examDirections);
                return Observable.just(rsp);
            }
        });
    }

    /**
     * True unless the last suggestion time falls on today; with nothing stored, the default 0
     * makes it true.
     */
    public static boolean shouldSuggestBindWx() {
        long lastSuggestTime = SpCache.getLong("module.account",
                "last_suggest_bind_wx_time", 0L);
        return !DateUtils.isToday(lastSuggestTime);
    }

    public static void notifyLoginFinished(final boolean isNew, FbActivity activity) {
        AppEventCenter.getInstance().onActivityCreated(activity);
    }

    public static void loginAsTourist(final FbActivity activity) {
        activity.getDialogManager().showProgress(activity, "");
        FavoriteQuizRepository.getInstance()
                .touristLogin("")
                .subscribe(new ApiObserver<TouristInfo>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.getDialogManager().dismiss();
                    }

                    @Override
                    public void onSuccess(TouristInfo touristInfo) {
                        // A null tourist info saves nothing and does not continue the login;
                        // otherwise the tourist id and token are stored before finishLogin runs
                        // with isNew true.
                        if (touristInfo != null) {
                            UserManager.getInstance()
                                    .saveTouristLogin(
                                            touristInfo.getUserId(),
                                            touristInfo.getTouristToken());
                            LoginUtils.finishLogin(activity, true);
                        }
                    }
                });
    }

    public static void loginWithWeChat(FbActivity activity) {
        if (isWeChatInstalled(activity)) {

            // An auth request with scope snsapi_userinfo and a fixed state is sent through an API
            // created with the configured app id.
            activity.getDialogManager().showProgress(activity,"");
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, WxConfig.getInstance().getAppId());
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxapi.sendReq(req);
        } else {
            // Without a usable WeChat the user only sees a toast saying WeChat is not installed.
            ToastUtils.showShort("您尚未安装微信");
        }
    }
}
