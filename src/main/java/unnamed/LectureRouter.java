/*
 * Every opener funnels into start, which adds the new-task flag for a context that is no activity,
 * logs a missing screen and returns false, and applies the fade only for an activity. Screens that
 * return a result go through startForResult instead, which logs the same failure but reports
 * nothing back. Named screens are addressed through intent(), which pairs this app's package with
 * a full class name; other openers use system actions such as view, pick, capture or send. Many
 * public methods are aliases that delegate to one shared builder, so a change to a screen's extras
 * belongs in that builder.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.vallenix.truman.data.BaseEpisode;
import com.vallenix.truman.data.Teacher;

import java.io.File;

/**
 * Opens the app's screens: each method builds the intent of one screen with the extras that the
 * screen reads, and starts it. Screens are named by class name, so this class does not depend on
 * them being loaded; a screen that the app does not declare is logged and not opened.
 * <p>
 * The boolean "animate" arguments ask for the app's fade between the two screens. Exercise forms,
 * keypoints and other request objects are handed to their screen as JSON.
 */
public final class LectureRouter {

    /**
     * Log tag for the warnings written when no screen answers an intent.
     */
    private static final String TAG = "LectureRouter";

    /**
     * Java package prefixes that screen class names are appended to; intent() still pairs them
     * with this app's own package.
     */
    private static final String UNI = "com.vallenix.android.uni.activity.";
    private static final String TRUMAN = "com.vallenix.truman.activity.";

    /** Play types that the video screens read from "play_type". */
    private static final int PLAY_LIVE = 1;
    private static final int PLAY_REPLAY = 2;

    /**
     * Request codes passed to startActivityForResult by takePhoto and the pickers; the calling
     * activity matches on them in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 9;
    private static final int REQUEST_PICK_PHOTO = 10;
    private static final int REQUEST_PICK_IMAGES = 10;

    /**
     * Not instantiable: every member is static.
     */
    private LectureRouter() {
    }

    // ---- starting ----

    private static Intent intent(Context context, String className) {
        // The component package is always this app's, even when the class name sits under another
        // Java package, so the screen resolves only if this app declares it.
        return new Intent().setClassName(context.getPackageName(), className);
    }

    /** Starts the intent; from a context that is no activity, in a new task. */
    private static boolean start(Context context, Intent intent, boolean animate) {
        // Starting an activity from an application context without FLAG_ACTIVITY_NEW_TASK throws
        // on Android, so the openers that use app() depend on this flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no screen for " + intent, e);
            return false;
        }
        // overridePendingTransition has to follow startActivity to affect this transition; a
        // context that is no activity has no transition to override, so animate is ignored there.
        if (animate && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // True means the system accepted the intent, not that the screen finished loading.
        return true;
    }

    /**
     * Unlike start, this reports nothing back; when no screen is found, the caller's
     * onActivityResult is simply not called for this request code.
     */
    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no screen for " + intent, e);
        }
    }

    /**
     * Context for the openers that take none; if it is not an Activity, start adds the new-task
     * flag for it.
     */
    private static Context app() {
        return AppContext.get();
    }

    /**
     * Starts with no fade, whatever screen the intent names.
     */
    public static boolean open(Context context, Intent intent) {
        return start(context, intent, false);
    }

    public static boolean startActivity(Context context, Intent intent, boolean animate) {
        return start(context, intent, animate);
    }

    /**
     * Builds a class-based intent and always fades, unlike the string-named screens that go
     * through intent().
     */
    public static boolean startActivity(Context context, Class<?> screen) {
        return start(context, new Intent(context, screen), true);
    }

    /**
     * startWithIntent, startIntent, openIntent, launch and both toActivity wrappers only pass
     * their arguments to start; they differ by name alone.
     */
    public static boolean startWithIntent(Context context, Intent intent, boolean animate) {
        return start(context, intent, animate);
    }

    public static boolean startIntent(Context context, Intent intent, boolean animate) {
        return start(context, intent, animate);
    }

    public static boolean openIntent(Context context, Intent intent, boolean animate) {
        return start(context, intent, animate);
    }

    public static boolean launch(Context context, Intent intent, boolean animate) {
        return start(context, intent, animate);
    }

    public static boolean toActivity(Context context, Intent intent, boolean animate) {
        return start(context, intent, animate);
    }

    public static boolean toActivity(Context context, Class<?> screen) {
        return start(context, new Intent(context, screen), true);
    }

    /** A course screen, told its course through "course_id". */
    public static boolean toActivity(Context context, Class<?> screen, int courseId) {
        // Always fades; createCourseIntent supplies course_id as an int extra.
        return start(context, createCourseIntent(context, screen, courseId), true);
    }

    public static boolean toCourseActivity(Context context, Class<?> screen, int courseId) {
        return toActivity(context, screen, courseId);
    }

    public static boolean openActivity(Context context, Class<?> screen) {
        return start(context, new Intent(context, screen), true);
    }

    /**
     * Only builds the intent; callers that need flags or more extras add them before starting it.
     */
    public static Intent createCourseIntent(Context context, Class<?> screen, int courseId) {
        return new Intent(context, screen).putExtra("course_id", courseId);
    }

    public static Intent createIntent(Context context, Class<?> screen, int courseId) {
        return createCourseIntent(context, screen, courseId);
    }

    // ---- lectures and episodes ----

    public static boolean openLecture(Context context, int lectureId, String from) {
        // Same screen and extras as toLectureDetail, with the fade.
        return toLectureDetail(context, lectureId, from);
    }

    public static boolean toLectureDetail(Context context, int lectureId, String from) {
        // Passes only the id, so the detail screen has to load the lecture; the overload below
        // hands over an already loaded lecture under "lecture" instead.
        Intent intent = intent(context, TRUMAN + "LectureDetailActivity")
                .putExtra("lecture_id", lectureId).putExtra("from", from);
        return start(context, intent, true);
    }

    /** The detail of a lecture that is loaded already (a parcelled Lecture). */
    public static boolean toLectureDetail(Context context, Parcelable lecture, String from, boolean animate) {
        Intent intent = intent(context, TRUMAN + "LectureDetailActivity")
                .putExtra("lecture", lecture).putExtra("from", from);
        return start(context, intent, animate);
    }

    /** The lectures that the user marked; the favourite episode list. */
    public static boolean toFavoriteLectures(Context context, boolean waitOnly) {
        // With waitOnly false every favourite is listed; toWaitEpisodes opens the same screen with
        // the flag forced to true.
        Intent intent = intent(context, TRUMAN + "FavoriteEpisodeListActivity")
                .putExtra("ui.list.wait.only", waitOnly);
        return start(context, intent, true);
    }

    /** The favourite episodes that have not been given yet. */
    public static boolean toWaitEpisodes(Context context, boolean animate) {
        Intent intent = intent(context, TRUMAN + "FavoriteEpisodeListActivity")
                .putExtra("ui.list.wait.only", true);
        return start(context, intent, animate);
    }

    /** The episodes of a lecture, under the given tag filter (null for all). */
    public static boolean openEpisodeList(Context context, Parcelable lecture, Parcelable filter, boolean animate) {
        Intent intent = intent(context, TRUMAN + "LectureEpisodeListActivity").putExtra("lecture", lecture);
        // With a null filter the key is left out altogether, so the screen gets no
        // episode.list.filter entry.
        if (filter != null) {
            intent.putExtra("episode.list.filter", filter);
        }
        return start(context, intent, animate);
    }

    public static boolean toLectureEpisodes(Context context, Parcelable lecture, Parcelable filter, boolean animate) {
        return openEpisodeList(context, lecture, filter, animate);
    }

    public static boolean toTeacherLectures(Context context, Teacher teacher) {
        // toTeacherDetail and navigateToTeacher open this same teacher episode list with the fade.
        return start(context, intent(context, TRUMAN + "TeacherEpisodeListActivity").putExtra("teacher", teacher), true);
    }

    public static boolean toTeacherDetail(Context context, Teacher teacher) {
        return toTeacherLectures(context, teacher);
    }

    public static boolean navigateToTeacher(Context context, Teacher teacher) {
        return toTeacherLectures(context, teacher);
    }

    private static Intent videoIntent(Context context, String screen, int courseId, int episodeId, int playType,
                                      String from) {
        // The episode id goes under both episode_id and key.episode.id, and courseId travels as
        // lecture_id; for example, openLive(ctx, 12, 345, false, "home") gives lecture_id=12,
        // episode_id=345, key.episode.id=345, play_type=1, from=home.
        return intent(context, TRUMAN + screen).putExtra("lecture_id", courseId).putExtra("episode_id", episodeId)
                .putExtra("key.episode.id", episodeId).putExtra("play_type", playType).putExtra("from", from);
    }

    /** The live class of an episode; an onlooker may watch but not speak. */
    public static boolean openLive(Context context, int courseId, int episodeId, boolean onlooker, String from) {
        // onlooker is added on top of the shared video extras; live is the only opener here that
        // sends PLAY_LIVE.
        Intent intent = videoIntent(context, "LiveActivity", courseId, episodeId, PLAY_LIVE, from)
                .putExtra("onlooker", onlooker);
        return start(context, intent, true);
    }

    public static boolean openLiveEpisode(Context context, int courseId, int episodeId, boolean onlooker,
                                          String from) {
        return openLive(context, courseId, episodeId, onlooker, from);
    }

    /** The replay of an episode, from the part already watched (negative: from the start). */
    public static boolean openReplay(int courseId, int episodeId, double watchedPercent, String from) {
        // Starts from the application context, so start's new-task branch applies when that
        // context is no activity, and the replay never fades.
        Context context = app();
        Intent intent = videoIntent(context, "OfflinePlayActivity", courseId, episodeId, PLAY_REPLAY, from)
                .putExtra("watched_percent", watchedPercent);
        return start(context, intent, false);
    }

    /** The replay of an episode, as the download list and the ended live class open it. */
    public static boolean open(Context context, int episodeId, String from) {
        // Sends -1 as lecture_id, so the episode id is the only identifier the player gets.
        Intent intent = videoIntent(context, "OfflinePlayActivity", -1, episodeId, PLAY_REPLAY, from);
        return start(context, intent, false);
    }

    public static boolean open(int episodeId, String from) {
        return open(app(), episodeId, from);
    }

    /** The replay of a downloaded episode (fromDownload) or of one on the server. */
    public static boolean openEpisode(int episodeId, String from, boolean fromDownload) {
        Context context = app();
        // Same extras as open(), plus is_from_download.
        Intent intent = videoIntent(context, "OfflinePlayActivity", -1, episodeId, PLAY_REPLAY, from)
                .putExtra("is_from_download", fromDownload);
        return start(context, intent, false);
    }

    public static boolean openEpisode(Context context, BaseEpisode episode, boolean fromDownload) {
        // getId is called before anything starts, so a null episode throws NullPointerException;
        // "from" is sent as null.
        Intent intent = videoIntent(context, "OfflinePlayActivity", -1, episode.getId(), PLAY_REPLAY, null)
                .putExtra("is_from_download", fromDownload);
        return start(context, intent, true);
    }

    /** The comments of an episode; the user may add one when commentable. */
    public static boolean toEpisodeEvaluate(Context context, BaseEpisode episode, boolean commentable) {
        // The whole episode is put as an extra, which compiles only because BaseEpisode is
        // Parcelable or Serializable.
        Intent intent = intent(context, TRUMAN + "EpisodeCommentListActivity")
                .putExtra("baseEpisode", episode).putExtra("comment.able", commentable);
        return start(context, intent, true);
    }

    /** The comment page of an episode, started for result 17, on which the comment list reloads. */
    public static void toCommentEdit(Activity activity, int episodeId, String from) {
        startForResult(activity, intent(activity, TRUMAN + "EpisodeCommentActivity")
                .putExtra("episode.id", episodeId).putExtra("from", from), 17);
    }

    public static boolean openPcCode(Context context, String code) {
        // The code string goes under code.pc as given.
        return start(context, intent(context, TRUMAN + "PcCodeActivity").putExtra("code.pc", code), true);
    }

    /** Opens a downloaded material file in an app that shows its type. */
    public static boolean openMaterial(Context context, String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The file uri is passed through UriConverter.toShared before it leaves the app, and the
        // read grant gives the receiving app temporary access to that uri.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(UriConverter.toShared(context, Uri.fromFile(new File(path))), type != null ? type : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent, false);
    }

    /** The order page of a lecture. */
    public static boolean openLectureOrder(Activity activity, Parcelable lecture, String from, int requestCode) {
        Intent intent = intent(activity, "com.vallenix.android.uni.feature.pay.activity.PayActivity")
                .putExtra("lecture", lecture).putExtra("from", from);
        startForResult(activity, intent, requestCode);
        // The result is true whether or not startForResult found the pay screen, because that
        // method returns nothing.
        return true;
    }

    /** A pay page at the given address. */
    public static boolean openPayPage(Activity activity, String url, int requestCode) {
        // The page's outcome comes back to the activity under the caller's requestCode.
        Intent intent = intent(activity, TRUMAN + "UnionpayActivity").putExtra("url", url);
        startForResult(activity, intent, requestCode);
        return true;
    }

    /** The free audition of a lecture. */
    public static boolean openAudition(Context context, String fromPage, long lectureId, String from, int count) {
        // The long id is narrowed to int for lecture_id, the same int key that toLectureDetail
        // uses; ids above 2147483647 wrap to other values.
        Intent intent = intent(context, TRUMAN + "LectureDetailActivity").putExtra("lecture_id", (int) lectureId)
                .putExtra("from", from).putExtra("page.from", fromPage).putExtra("audition", count);
        return start(context, intent, true);
    }

    /** The customer-service chat, with the intent that names its subject. */
    public static boolean startChat(Context context, Intent chatIntent, boolean animate) {
        // The chat intent is started exactly as the caller built it; this method adds only the
        // usual start handling.
        return start(context, chatIntent, animate);
    }

    public static boolean openLogistics(Context context) {
        // toLogistics opens the same list with the fade.
        return start(context, intent(context, UNI + "profile.LogisticsListActivity"), true);
    }

    public static boolean toLogistics(Context context) {
        return openLogistics(context);
    }

    // ---- account ----

    public static boolean openLogin(Activity activity, String account, String message, boolean focusPassword) {
        // FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing login screen in the task
        // and delivers this intent to it, instead of stacking a second login.
        Intent intent = intent(activity, UNI + "portal.LoginActivity").putExtra("account", account)
                .putExtra("message", message).putExtra("focus_password", focusPassword)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return start(activity, intent, true);
    }

    public static boolean toLogin(Activity activity, String account, String message, boolean focusPassword) {
        return openLogin(activity, account, message, focusPassword);
    }

    /** Back to the login page, as after a change of server. */
    public static boolean route(Activity activity, String account, String message, boolean focusPassword) {
        // Same intent and flags as openLogin; it is only another name.
        return openLogin(activity, account, message, focusPassword);
    }

    public static boolean openHome(Context context) {
        // Adds no flags, so another home screen may be stacked unless its launch mode prevents it;
        // toHome below clears the screens above an existing one.
        return start(context, intent(context, UNI + "portal.UniHomeActivity"), true);
    }

    public static boolean toHome(Context context) {
        Intent intent = intent(context, UNI + "portal.UniHomeActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return start(context, intent, true);
    }

    public static boolean toEditNickname(Context context) {
        return start(context, intent(context, UNI + "profile.NickEditActivity"), true);
    }

    public static boolean toBindPhone(Context context, String account, String from) {
        // account and from are sent as given, null included.
        Intent intent = intent(context, UNI + "profile.NewPhoneNumberActivity")
                .putExtra("account", account).putExtra("from", from);
        return start(context, intent, true);
    }

    public static boolean toVerifyPhone(Context context, String phoneNumber, String from) {
        Intent intent = intent(context, UNI + "register.ChangeMobileVerifyActivity")
                .putExtra("phone_number", phoneNumber).putExtra("from", from);
        return start(context, intent, true);
    }

    public static boolean toRetrieveVerify(Context context, String phoneNumber) {
        Intent intent = intent(context, UNI + "register.RetrieveMobileVerifyActivity")
                .putExtra("phone_number", phoneNumber);
        return start(context, intent, true);
    }

    public static boolean toResetPassword(Context context, String phoneNumber, String verificationCode) {
        // Both the phone number and the verification code travel as string extras to the reset
        // screen.
        Intent intent = intent(context, UNI + "register.ResetPasswordActivity")
                .putExtra("phone_number", phoneNumber).putExtra("verification_code", verificationCode);
        return start(context, intent, true);
    }

    public static void showAlert(Activity activity, String title, String message) {
        // Only shows a dialog: the OK button has no listener, so tapping it just dismisses the
        // dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // ---- settings ----

    public static boolean openSearch(Context context, boolean animate) {
        // No extras; animate alone decides the fade.
        return start(context, intent(context, UNI + "list.SearchActivity"), animate);
    }

    /** The question of a search result, shown as a solution. */
    public static boolean openSearchResult(Context context, Object searchResult) {
        // The result is sent as JSON, and its course id is read through a cast that needs a
        // SearchResult; any other object throws ClassCastException before anything starts.
        Intent intent = intent(context, UNI + "question.SearchSolutionActivity")
                .putExtra("search_result", JsonParser.toJson(searchResult))
                .putExtra("course_id", ((com.vallenix.android.uni.data.list.SearchResult) searchResult).getCourseId());
        return start(context, intent, true);
    }

    public static boolean openScan(Context context, int courseId, boolean animate) {
        // toCapture opens the same scanner with the same extras.
        return start(context, intent(context, UNI + "scan.CaptureActivity").putExtra("course_id", courseId), animate);
    }

    public static boolean toCapture(Context context, int courseId, boolean animate) {
        return openScan(context, courseId, animate);
    }

    /** The scan help, from which the scanner is started. */
    public static boolean openIntentForResult(Context context, int courseId, boolean animate) {
        // Uses start, not startForResult, so no request code is involved and nothing comes back to
        // the caller.
        Intent intent = intent(context, UNI + "scan.ScanHelpActivity").putExtra("course_id", courseId);
        return start(context, intent, animate);
    }

    public static boolean toScanHelp(Context context) {
        // Sends from="capture" and no course id, unlike openIntentForResult.
        return start(context, intent(context, UNI + "scan.ScanHelpActivity").putExtra("from", "capture"), true);
    }

    public static boolean openCourseSetSelect(Context context, boolean backable, boolean gotoHome) {
        // The keys differ from openQuizSelect: "back" here and "back.able" there, with goto.home
        // in both.
        Intent intent = intent(context, UNI + "profile.CourseSetSelectActivity")
                .putExtra("back", backable).putExtra("goto.home", gotoHome);
        return start(context, intent, true);
    }

    public static boolean openQuizSelect(Context context, boolean gotoHome, boolean backable) {
        Intent intent = intent(context, UNI + "profile.QuizSelectActivity")
                .putExtra("goto.home", gotoHome).putExtra("back.able", backable);
        return start(context, intent, true);
    }

    public static boolean toQuizSelect(Context context, boolean gotoHome, boolean backable) {
        return openQuizSelect(context, gotoHome, backable);
    }

    public static boolean openYearRange(Context context) {
        return start(context, intent(context, UNI + "profile.YearRangeActivity"), true);
    }

    public static void toAudioTest(Activity activity, int requestCode) {
        // The caller chooses the request code that the result comes back under.
        startForResult(activity, intent(activity, UNI + "profile.AudioTestActivity"), requestCode);
    }

    public static void toNetworkTest(Activity activity, int requestCode) {
        startForResult(activity,
                intent(activity, "com.vallenix.android.uni.feature.networktest.NetworkTestActivity"), requestCode);
    }

    // ---- exercises ----

    /** The form as the question screens read it back: its own JSON where it writes one. */
    private static String formJson(Object form) {
        // An IJsonable form serialises itself through writeJson, and any other object goes through
        // JsonParser.toJson, so the screen receives one string either way.
        return form instanceof com.vallenix.android.json.IJsonable
                ? ((com.vallenix.android.json.IJsonable) form).writeJson() : JsonParser.toJson(form);
    }

    private static Intent exerciseIntent(Context context, int courseId, int from) {
        // Here "from" is an int, unlike the string "from" of the lecture screens; the openers
        // without a from argument pass -1.
        return intent(context, UNI + "question.QuestionActivity").putExtra("course_id", courseId)
                .putExtra("from", from);
    }

    /** A new exercise made from the request form. */
    public static boolean createExercise(Context context, int courseId, Object form) {
        // start(Context, int, Object) and toSprintExercise reach this same path.
        return start(context, exerciseIntent(context, courseId, -1).putExtra("createForm", formJson(form)),
                true);
    }

    public static boolean toExercise(Context context, int courseId, Object form, int from) {
        return start(context, exerciseIntent(context, courseId, from).putExtra("createForm", formJson(form)),
                true);
    }

    /** An exercise that exists already. */
    public static boolean toExercise(Context context, int courseId, int exerciseId) {
        return openExercise(context, courseId, exerciseId, true);
    }

    public static boolean openExercise(Context context, int courseId, int exerciseId, boolean animate) {
        // Opens an existing exercise by exerciseId instead of a createForm; the caller chooses
        // whether to fade.
        return start(context, exerciseIntent(context, courseId, -1).putExtra("exerciseId", exerciseId), animate);
    }

    public static boolean openExercise(Context context, int courseId, int exerciseId, int from) {
        // Forwards to open(Context, int, int, int), which always fades.
        return open(context, courseId, exerciseId, from);
    }

    public static boolean open(Context context, int courseId, int exerciseId, int from) {
        return start(context, exerciseIntent(context, courseId, from).putExtra("exerciseId", exerciseId), true);
    }

    public static boolean open(Context context, int courseId, Object form) {
        // A paper label (the papers page's label list) opens the papers of that label.
        if (form instanceof com.vallenix.android.uni.data.paper.Label) {
            // A label opens its paper list with the label as JSON, and no exercise is created.
            return start(context, intent(context, UNI + "paper.LabelPapersActivity").putExtra("course_id", courseId)
                    .putExtra("label", JsonParser.toJson(form)), true);
        }
        return createExercise(context, courseId, form);
    }

    public static boolean open(Context context, int courseId, Object form, int from) {
        return toExercise(context, courseId, form, from);
    }

    public static boolean start(Context context, int courseId, Object form) {
        return createExercise(context, courseId, form);
    }

    public static boolean start(Context context, int courseId, Object form, int from) {
        // A keypoint (a giant's) starts an exercise on the keypoint's questions.
        if (form instanceof com.vallenix.android.uni.data.Keypoint) {
            // The keypoint is replaced by a create form for its id, so the exercise screen
            // receives form JSON, not the keypoint itself.
            form = com.vallenix.android.uni.api.question.CreateExerciseApi.CreateExerciseForm.genKeypointForm(
                    ((com.vallenix.android.uni.data.Keypoint) form).getId());
        }
        return toExercise(context, courseId, form, from);
    }

    /** An exercise of all the keypoint's questions (the home row's browse button). */
    public static boolean toKeypointExercise(Context context, int courseId,
                                             com.vallenix.android.uni.data.Keypoint keypoint, int from) {
        // Goes through start(Context, int, Object, int), where the Keypoint branch turns it into a
        // form.
        return start(context, courseId, keypoint, from);
    }

    public static boolean toTemplateExercise(Context context, int courseId, Object form, int from) {
        return toExercise(context, courseId, form, from);
    }

    public static boolean toSprintExercise(Context context, int courseId, Object form) {
        return createExercise(context, courseId, form);
    }

    public static boolean toSprintKeypointGuide(Context context, int courseId, int type, int sprintId) {
        // type and sprint_id are passed as ints alongside course_id.
        Intent intent = intent(context, UNI + "guide.PoliticsHotGuideActivity").putExtra("course_id", courseId)
                .putExtra("type", type).putExtra("sprint_id", sprintId);
        return start(context, intent, true);
    }

    public static boolean toSprintPaper(Context context, int courseId, Object sprintMenuItem) {
        // The sprint menu item is sent as JSON under "sprint".
        Intent intent = intent(context, UNI + "paper.NewSprintPapersActivity").putExtra("course_id", courseId)
                .putExtra("sprint", JsonParser.toJson(sprintMenuItem));
        return start(context, intent, true);
    }

    public static boolean toExerciseReport(Context context, int courseId, int exerciseId, boolean animate) {
        // Needs an exercise that already exists, since only its id is sent.
        Intent intent = intent(context, UNI + "question.ReportActivity").putExtra("course_id", courseId)
                .putExtra("exerciseId", exerciseId);
        return start(context, intent, animate);
    }

    public static boolean toCoursePage(Context context, int courseId, boolean animate) {
        // Like toHome, it clears the screens above an existing home, and it also carries
        // course_id.
        Intent intent = intent(context, UNI + "portal.UniHomeActivity").putExtra("course_id", courseId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return start(context, intent, animate);
    }

    /** The history list (errors, collects, notes) of a course. */
    public static boolean toHistoryDetail(Context context, int courseId, Enum<?> historyType) {
        // The enum travels as its name string; a null historyType throws NullPointerException
        // before anything starts.
        Intent intent = intent(context, UNI + "list.HistoryDetailActivity").putExtra("course_id", courseId)
                .putExtra("type", historyType.name());
        return start(context, intent, true);
    }

    /** Opens a solution screen of the same kind again, for another keypoint. */
    public static boolean route(Context context, Class<?> screen, int courseId, String keypointJson, int from) {
        // The keypoint arrives already serialised, so it is put as given, and the screen opens
        // without a fade.
        Intent intent = createCourseIntent(context, screen, courseId).putExtra("keypoint", keypointJson)
                .putExtra("from", from);
        return start(context, intent, false);
    }

    public static boolean createHomeworkExercise(Context context, int courseId, Object form, long homeworkId,
                                                 int from) {
        // The homework id goes as a long under id.homework, next to the same createForm JSON that
        // plain exercises use.
        Intent intent = intent(context, "com.vallenix.android.uni.feature.homework.activity.HomeworkQuestionActivity")
                .putExtra("course_id", courseId).putExtra("createForm", formJson(form))
                .putExtra("id.homework", homeworkId).putExtra("from", from);
        return start(context, intent, true);
    }

    public static boolean openHomeworkReport(Context context, int courseId, int exerciseId, long homeworkId,
                                             int from, boolean animate) {
        // Same homework keys as createHomeworkExercise, plus exerciseId; the caller chooses
        // whether to fade.
        Intent intent = intent(context, "com.vallenix.android.uni.feature.homework.activity.HomeworkReportActivity")
                .putExtra("course_id", courseId).putExtra("exerciseId", exerciseId)
                .putExtra("id.homework", homeworkId).putExtra("from", from);
        return start(context, intent, animate);
    }

    // ---- notes and images ----

    public static boolean createNote(Context context, int courseId, int questionId, String appendText) {
        Intent intent = intent(context, UNI + "question.NoteEditActivity").putExtra("course_id", courseId)
                .putExtra("questionId", questionId);
        // Without text to append the editor opens as an empty new note.
        if (appendText != null) {
            intent.putExtra("note_append", appendText);
        }
        return start(context, intent, true);
    }

    public static boolean editNote(Context context, int courseId, Object note, String appendText) {
        Intent intent = intent(context, UNI + "question.NoteEditActivity").putExtra("course_id", courseId)
                .putExtra("note", JsonParser.toJson(note)).putExtra("note_append", appendText);
        return start(context, intent, true);
    }

    public static void takePhoto(Activity activity, Uri output) {
        // The output uri is passed through UriConverter.toShared before it reaches the camera app,
        // and the write grant lets that app store the photo there, so the caller reads the photo
        // from that location once the result arrives.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, UriConverter.toShared(activity, output))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(activity, intent, REQUEST_TAKE_PHOTO);
    }

    public static void pickPhoto(Activity activity) {
        startForResult(activity, new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_PHOTO);
    }

    public static void toImagePicker(Activity activity) {
        // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the chooser return several images,
        // which arrive through the result's clip data rather than only its data uri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startForResult(activity, intent, REQUEST_PICK_IMAGES);
    }

    public static boolean viewImage(Context context, String url, int coverColor, boolean rotatable, boolean savable) {
        // Opens without a fade; the flags tell the viewer whether it may rotate and save the
        // image.
        Intent intent = intent(context, UNI + "addon.ImageActivity").putExtra("url", url)
                .putExtra("cover_color", coverColor).putExtra("rotatable", rotatable).putExtra("savable", savable);
        return start(context, intent, false);
    }

    public static boolean toImageGallery(Activity activity, Object galleryData, boolean deletable, boolean rotatable,
                                         boolean savable) {
        // A String is taken as ready-made JSON and passed unchanged; any other object is
        // serialised first.
        Intent intent = intent(activity, UNI + "addon.ImageGalleryActivity")
                .putExtra("image_gallery_data", galleryData instanceof String ? (String) galleryData
                        : JsonParser.toJson(galleryData))
                .putExtra("deletable", deletable).putExtra("rotatable", rotatable).putExtra("savable", savable);
        return start(activity, intent, false);
    }

    // ---- outside the app ----

    public static boolean openUrl(Context context, String url) {
        // Uri.parse does not validate, so a url that no app handles ends in the
        // ActivityNotFoundException path and returns false.
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false);
    }

    public static boolean openUrl(Context context, String title, String url) {
        return toBrowser(context, title, url);
    }

    /** A web page in the system browser; the title goes with it for the browsers that show one. */
    public static boolean toBrowser(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
        return start(context, intent, false);
    }

    /** Opens the uri in the app that the resolve info names. */
    public static boolean openWithResolve(Context context, Uri uri, ResolveInfo info) {
        // setClassName targets exactly that activity, with no chooser; info.activityInfo must be
        // non-null, or this throws before starting.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(context, intent, false);
    }

    /** Sends the text to the app's screen that was picked in the share dialog (its package and activity). */
    public static boolean shareText(Context context, String type, String text, String packageName, String activityName) {
        // Naming the picked package and class sends the text straight to that app, with no system
        // chooser.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_TEXT, text)
                .setClassName(packageName, activityName);
        return start(context, intent, false);
    }

    /** Sends the text and the file to the app's screen that was picked in the share dialog. */
    public static boolean shareStream(Context context, String type, String text, Uri stream, String packageName,
                                      String activityName) {
        // The stream uri goes through UriConverter.toShared and carries a read grant, so the
        // target app can open the attached file.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_STREAM, UriConverter.toShared(context, stream))
                .setClassName(packageName, activityName).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent, false);
    }
}
