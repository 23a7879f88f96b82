/*
 * Decides whether the lesson can be entered at once or needs the microphone first. onCreate either
 * hands the entry to handlePermissionResult straight away, or parks it in pendingEnter and asks
 * for RECORD_AUDIO; onRequestPermissionsResult later takes it back and passes it on with the
 * outcome. handlePermissionResult opens the room or shows a toast, and finishes the page in both
 * cases, so this activity never stays on screen.
 */
package com.vallenix.android.module.zixi.gridroom;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import unnamed.Router;

/**
 * Entry of a study-room lesson: a live lesson needs the microphone, so it is asked for first;
 * then the lesson's room (or, with a {playback} segment, its replay) opens and this page closes.
 */
@Route({"/zixi/room/{zixiId}/{lessonId}", "/zixi/room/{zixiId}/{lessonId}/{playback}"})
public class RoomWrapperActivity extends BaseActivity {

    // Matched in onRequestPermissionsResult so that results of other requests are ignored.
    private static final int REQUEST_PERMISSIONS = 1001;

    @PathVariable
    public long zixiId;
    @PathVariable
    public long lessonId;
    @PathVariable
    public String playback;

    // Set only while the permission dialog is open, and cleared before use so that a repeated
    // result cannot enter the room twice.
    private Runnable pendingEnter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        Runnable enter = this::enterRoom;
        // A replay needs no microphone, so any non-empty playback skips the check; an already
        // granted permission also enters at once.
        if (!TextUtils.isEmpty(playback)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            handlePermissionResult(enter, this, true);
            return;
        }
        pendingEnter = enter;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || pendingEnter == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as denied: {GRANTED} gives
        // true, {} gives false, and {GRANTED, DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Runnable enter = pendingEnter;
        pendingEnter = null;
        handlePermissionResult(enter, this, granted);
    }

    /** Runs onGranted when the permission was given, else tells why; either way the page closes. */
    public void handlePermissionResult(Runnable onGranted, FbActivity fbActivity, boolean granted) {
        if (granted) {
            onGranted.run();
        } else {
            ToastUtils.showShort(fbActivity.getString(com.vallenix.android.module.zixi.R.string.zixi_need_record_permission));
        }
        // Finishes the page in both branches, so a denied permission leaves no blank page behind.
        fbActivity.finish();
    }

    private void enterRoom() {
        // With zixiId 12 and lessonId 34 and no playback, this gives "/studyroom/room/12/34"; any
        // playback value such as "1" gives "/studyroom/playback/12/34".
        String path = TextUtils.isEmpty(playback)
                ? String.format("/studyroom/room/%s/%s", zixiId, lessonId)
                : String.format("/studyroom/playback/%s/%s", zixiId, lessonId);
        Router.getInstance().open(this, path);
    }
}
