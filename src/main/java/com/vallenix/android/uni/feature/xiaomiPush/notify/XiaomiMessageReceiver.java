/*
 * Handles MiPush notifications and routes their content to a lecture page, MkdsDetailActivity, a
 * browser or the welcome screen. Content is either a bare uri or a JSON object parsed into
 * XiaomiPushEntity. In that object, data carries the uri, type chooses native or web handling, and
 * courseSet limits the push to the current course set. When a lecture push arrives, the lecture is
 * fetched without opening and stored in cachedLecture. When the push is clicked, handlePushUri
 * opens the cached lecture if the ids match, or fetches the lecture and opens it once it loads.
 */
package com.vallenix.android.uni.feature.xiaomiPush.notify;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.activity.portal.WelcomeActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsDetailActivity;
import com.vallenix.truman.data.Lecture;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.JsonParser;
import unnamed.LectureLoader;
import unnamed.LectureRouter;
import unnamed.Strings;
import unnamed.UserSession;

public class XiaomiMessageReceiver extends PushMessageReceiver {

    /**
     * Holds the last lecture any fetch loaded, whether prefetched or opened. It is static so it
     * lasts from the arrival callback to the click callback, and each new fetch replaces it.
     */
    private static Lecture cachedLecture;

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Analytics.getInstance().logEvent(context, "fb_push_message_arrived");
        String content = miPushMessage.getContent();
        // The emptiness check also stops the substring(0, 1) calls below from throwing on a
        // zero-length string.
        if (!Strings.StringUtils.isEmpty(content)) {
            if (!content.substring(0, 1).equals("{") && content.startsWith("ke://lectures/")) {
                // This is a prefetch only: openOnLoad is false, so the lecture lands in
                // cachedLecture and a later click can open it without waiting.
                openLectureFromUri(context, content, false, "from.push");
            } else if (content.substring(0, 1).equals("{")) {
                XiaomiPushEntity xiaomiPushEntity = JsonParser.getGson().fromJson(content, XiaomiPushEntity.class);
                if (null != xiaomiPushEntity && !Strings.StringUtils.isEmpty(xiaomiPushEntity.getData())) {
                    // JSON content is prefetched only when its data is a lecture uri; any other
                    // push does nothing on arrival.
                    if (xiaomiPushEntity.getData().startsWith("ke://lectures/")) {
                        openLectureFromUri(context, xiaomiPushEntity.getData(), false, "from.push");
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Analytics.getInstance().logEvent(context, "fb_push_message_clicked");
        String content = miPushMessage.getContent();
        if (Strings.StringUtils.isEmpty(content)) {
            launchWelcome(context);
        } else if (content.substring(0, 1).equals("{")) {
            XiaomiPushEntity xiaomiPushEntity = JsonParser.getGson().fromJson(content, XiaomiPushEntity.class);
            if (null == xiaomiPushEntity || Strings.StringUtils.isEmpty(xiaomiPushEntity.getData())) {
                launchWelcome(context);
                return;
            }
            // A push aimed at a course set (by its prefix) other than the current one falls back to
            // the welcome screen.
            if (!Strings.StringUtils.isEmpty(xiaomiPushEntity.getCourseSet())
                    && (UserSession.getInstance().getCourseSet() == null
                    || !xiaomiPushEntity.getCourseSet().equals(UserSession.getInstance().getCourseSet().getPrefix()))) {
                launchWelcome(context);
                return;
            }
            // "native" data goes through the same uri routing as bare content. "web" data opens in
            // the browser whatever its scheme, and any other type shows the welcome screen.
            switch (xiaomiPushEntity.getType()) {
                case "native":
                    handlePushUri(context, xiaomiPushEntity.getData());
                    break;
                case "web":
                    Analytics.getInstance().logAction("fb_push_content_engage_link");
                    LectureRouter.toBrowser(context, "", xiaomiPushEntity.getData());
                    break;
                default:
                    launchWelcome(context);
                    break;
            }
        } else {
            handlePushUri(context, content);
        }
    }

    private static void launchWelcome(Context context) {
        Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
        // The receiver's context is not an activity, and starting an activity from such a context
        // requires a new task.
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(welcomeIntent);
    }

    private void handlePushUri(Context context, String data) {
        if (data.startsWith("ke://lectures/")) {
            Analytics.getInstance()
                    .logAction("fb_push_content_engage_class");
            // Open from the cache when this lecture was prefetched; otherwise fetch it and open it
            // once it loads.
            if (null == cachedLecture || cachedLecture.getId() != lectureIdOf(data)) {
                openLectureFromUri(context, data, true, "from.push");
            } else {
                openLecture(context, cachedLecture, "from.push");
            }
        } else if (data.equals("tk://jams/latest")) {
            Analytics.getInstance().logPageEvent("mkds_enroll_page", "show",
                    "from_push");
            Intent intent = new Intent(context, MkdsDetailActivity.class);
            intent.putExtra("from",
                    5);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (data.startsWith("http://") || data.startsWith("https://")) {
                Analytics.getInstance().logAction("fb_push_content_engage_link");
                LectureRouter.toBrowser(context, "", data);
            } else
                launchWelcome(context);
        }
    }

    private void openLectureFromUri(Context context, String uri, boolean openOnLoad, String sourcePage) {
        fetchLectureAndOpen(context, lectureIdOf(uri), openOnLoad, sourcePage);
    }

    /** The lecture id of a "ke://lectures/{id}" uri, before any query. */
    private static int lectureIdOf(String uri) {
        int quesIndex = uri.indexOf('?');
        int len = quesIndex < 0 ? uri.length() : quesIndex;
        return Integer.valueOf(uri.substring(14, len));
    }

    /**
     * 课程打开
     */
    public static void openLecture(Context context, Lecture lecture, String sourcePage) {
        // Paid lectures open their episode list; other lectures open the detail page by id,
        // carrying sourcePage.
        if (lecture.isPaid())
            LectureRouter.toLectureEpisodes(context, lecture, null, false);
        else
            LectureRouter.toLectureDetail(context, lecture.getId(), sourcePage);
    }

    /**
     * 课节信息拉取
     */
    public static void fetchLectureAndOpen(final Context context, final int lectureId, final boolean openOnLoad,
                                           final String sourcePage) {
        // Every success is cached, so prefetches fill cachedLecture too. Only with openOnLoad does
        // a success open the lecture, or a failure fall back to the detail page by id. The loader
        // runs with a null activity, and the callbacks use only the captured context.
        new LectureLoader(lectureId) {
            @Override
            protected final void onSuccess(Object data) {
                Lecture lecture = (Lecture) data;
                super.onSuccess(lecture);
                cachedLecture = lecture;
                if (openOnLoad) {
                    openLecture(context, cachedLecture, sourcePage);
                }
            }

            @Override
            protected final void onFailed(ApiError apiError) {
                super.onFailed(apiError);
                if (openOnLoad) {
                    LectureRouter.toLectureDetail(context, lectureId, sourcePage);
                }
            }

            @Override
            protected final void onFinish() {
                super.onFinish();
            }
        }.call((FbActivity) null);
    }
}
