/*
 * Routes links to friend PK rooms and offers a join dialog for PK-room invitations. A single
 * shared instance holds the invitation description, the open dialog and an enabled flag.
 * handleOpenParams sets these from launch parameters, and handlePkRoomUrl opens the URL directly
 * only while enabled is true. Calling handleOpenParams first for a supported PK link therefore
 * suppresses the direct open.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.zhaojiao.common.AppState;
import com.vallenix.android.zjpk.room.ZJPkRoomActivity;

import java.util.Map;

public class PkRoomInviteManager {

    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";

    public static boolean isPkRoomUrl(String url) {
        return url != null && url.contains("/pk/friendRoom");
    }

    /**
     * For any PK-room URL the given activity is finished and true is returned, whether or not the
     * room was opened. The room opens only when the foreground activity is not already a
     * ZJPkRoomActivity and enabled is set.
     */
    public static boolean handlePkRoomUrl(String url, Activity activity) {
        if (isPkRoomUrl(url)) {
            FbActivity fbActivity = AppRuntime2.getInstance().getActivity();
            if (fbActivity == null || !ZJPkRoomActivity.class.isInstance(fbActivity)) {//如果是pkRoom页面则不再跳转到pkRoom
                if (getInstance().enabled) {
                    Router.getInstance().open(activity, url);
                }
            }
            activity.finish();
            return true;
        }

        return false;
    }

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile PkRoomInviteManager instance;
    public String description;
    public AlertDialog dialog;
    public boolean enabled = true;

    public static void handleOpenParams(Map<String, String> openParams) {
        if (openParams == null) {
            return;
        }
        String url = openParams.get(KEY_URL);
        // Stored first, so that the join dialog shows this invitation's description.
        getInstance().description = openParams.get(KEY_DESCRIPTION);
        // A PK link in a supported app state disables the direct open, and a type of NATIVE in any
        // letter case also shows the join dialog. Any other input re-enables direct opening.
        if (isPkRoomUrl(url) && isSupportedState()) {
            String type = openParams.get(KEY_TYPE);
            if (type != null && "NATIVE".equals(type.toUpperCase())) {
                showJoinDialog(url);
            }
            getInstance().enabled = false;
        } else {
            getInstance().enabled = true;
        }
    }

    public static PkRoomInviteManager getInstance() {
        if (instance == null) {
            synchronized (PkRoomInviteManager.class) {
                if (instance == null) {
                    instance = new PkRoomInviteManager();
                }
            }
        }
        return instance;
    }

    public static boolean isSupportedState() {
        return AppState.getCurrentState() == 0 ||
                AppState.getCurrentState() == 2;
    }

    public static void showJoinDialog(String url) {
        final FbActivity activity = AppRuntime2.getInstance().getActivity();
        final Activity target = activity;
        if (activity == null || ZJPkRoomActivity.class.isInstance(activity)
                || !(activity instanceof FbActivity)) {//如果是pkRoom页面则不再弹框
            return;
        }
        // No dialog is shown without a description, and the stored dialog reference keeps it to
        // one at a time.
        if (TextUtils.isEmpty(getInstance().description)) {
            return;
        }
        if (getInstance().dialog != null && getInstance().dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setDialogManager(activity.getDialogManager());
        dialogBuilder.setMessage(getInstance().description);
        dialogBuilder.setNegativeButton("取消");
        dialogBuilder.setPositiveButton("去房间");
        dialogBuilder.setListener(new AlertDialog.Listener() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
                // Opens from the activity that was in front when the dialog was built.
                Router.getInstance().open(target, url);
            }
        });
        getInstance().dialog = dialogBuilder.build();
        getInstance().dialog.show();
    }
}
