package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.easemob.helpdeskdemo.ui.ChatActivity;

import java.io.File;

/**
 * Opens the profile's pages and the pages that need a signed-in user. A page that needs one
 * opens the login page instead while nobody is signed in.
 */
public final class Navigator {

    private Navigator() {
    }

    /** Opens the page of the intent; with needsLogin, only for a signed-in user. */
    public static void launch(Context context, Intent intent, boolean needsLogin) {
        if (needsLogin && !UserManager.getInstance().isLoggedIn()) {
            Router.getInstance().open(context, "/login/router");
            return;
        }
        context.startActivity(intent);
    }

    /** Same as {@link #launch}. */
    public static void openActivity(Context context, Intent intent, boolean needsLogin) {
        launch(context, intent, needsLogin);
    }

    /** Same as {@link #launch}. */
    public static void startPage(Context context, Intent intent, boolean needsLogin) {
        launch(context, intent, needsLogin);
    }

    /**
     * The live class of a day's interview training (an episode of no lecture); an onlooker watches
     * without taking part.
     */
    public static void openInterviewLive(Context context, int dailyInterviewId, boolean onlooker) {
        LectureRouter.openLive(context, 0, dailyInterviewId, onlooker, "interview_training");
    }

    /**
     * Opens the report of a secret paper's exercise for a signed-in user ("from" 15: the secret
     * papers' score distribution).
     */
    public static void openExerciseReport(android.app.Activity activity, int courseId, int exerciseId) {
        // Named, not linked, as the report pages build with the question pages.
        Intent intent = new Intent().setClassName(activity,
                "com.vallenix.android.uni.feature.mijuan.MijuanReportActivity");
        intent.putExtra("course_id", courseId);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("from", 15);
        launch(activity, intent, true);
    }

    /**
     * Opens the pay page of the class (a lecture) in the current course, for a signed-in user;
     * source names the page it was opened from.
     */
    public static void openPay(Context context, int classId, String source) {
        if (!UserManager.getInstance().isLoggedIn()) {
            Router.getInstance().open(context, "/login/router");
            return;
        }
        String prefix = com.vallenix.android.uni.logic.CourseManager.getInstance().getCoursePrefix();
        Router.getInstance().open(context, String.format("/%s/lecture/pay/%s?from=%s", prefix, classId, source));
    }

    public static void toSettings(Context context) {
        Router.getInstance().open(context, "/profile/settings");
    }

    /** The downloaded lectures and files. */
    public static void toDownloads(Context context) {
        Router.getInstance().open(context, "/download/home");
    }

    /** The customer service (one for every course): the chat with the service, as the signed-in user. */
    public static void toCustomerService(Context context, String course) {
        String phone = UserManager.getInstance().getLoginName();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("message_user_email", "");
        intent.putExtra("message_user_phone_number", phone == null ? "" : phone);
        intent.putExtra("message_user_nick", UserManager.getInstance().getNickname());
        intent.putExtra("message_to", 2);
        intent.putExtra("message.type", 0);
        context.startActivity(intent);
    }

    /**
     * Lets the user crop the image in a square for an avatar, with the system's crop page; the
     * cropped image replaces the file, and the fragment gets the request code back.
     */
    public static void toCropImage(Fragment fragment, String imagePath, int requestCode) {
        Uri uri = UriConverter.toShared(fragment.requireContext(), Uri.fromFile(new File(imagePath)));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("return-data", false);
        intent.putExtra("output", uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens the mock exam of that info (see {@link MkdsNavigator#toExam}). */
    public static void toMkdsExercise(android.app.Activity activity,
            com.vallenix.android.uni.feature.mkds.data.MkdsInfo mkdsInfo) {
        MkdsNavigator.toExam(activity, mkdsInfo);
    }
}
