/*
 * Holds a study room activity, a grant action and a host activity. On each permission result it
 * passes the grant action, the host activity and the result to handlePermissionResult on the study
 * room activity.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.zixi.gridroom.RoomWrapperActivity;

/**
 * 自习室权限申请结果回调
 */
public final class StudyRoomPermissionCallback implements PermissionListener {

    public final RoomWrapperActivity studyRoomActivity;

    public final Runnable onGranted;

    public final FbActivity hostActivity;

    public StudyRoomPermissionCallback(RoomWrapperActivity studyRoomActivity,
                                       Runnable onGranted, FbActivity hostActivity) {
        this.studyRoomActivity = studyRoomActivity;
        this.onGranted = onGranted;
        this.hostActivity = hostActivity;
    }


    @Override
    public final void onResult(boolean isGranted) {
        studyRoomActivity.handlePermissionResult(onGranted, hostActivity, isGranted);
    }
}
