package com.vallenix.android.module.video.play.page.webrtc.noraml;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.VideoNormalActivityBinding;
import com.vallenix.android.module.video.play.page.mp4.Mp4SlideIndicator;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Ticket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.RedPacketEventListener;
import unnamed.ViewUtils;

/**
 * The frame of a live or replay page (video_normal_activity): it binds the layout, follows the
 * orientation (every part in {@link #orientationListeners} moves to the layout of the new one),
 * shows the loading and error states, and sets brightness and volume from drags on the video.
 * Once the storage is ready ({@link #checkStorage()}) the page loads its episode in
 * {@link #onStorageReady()}; the page builds its parts in {@link #initViews()}.
 */
public abstract class BaseNormalActivity extends BaseActivity implements PlayerPresenter.Listener {

    public VideoNormalActivityBinding binding;
    /** The parts of the page that follow the orientation, in the order they were built. */
    public final List<RedPacketEventListener> orientationListeners = new ArrayList<>();
    /** A {@link Configuration} orientation. */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /** Whether the page's bars and chat are hidden, leaving the video alone. */
    public boolean controlsHidden;
    /** The room's ticket, once the episode is loaded. */
    public Ticket ticket;
    /** The view the player shows its preview in. */
    public View previewView;
    /** Brightness from drags on the left half of the video. */
    public Mp4SlideIndicator brightnessController;
    /** Volume from drags on the right half of the video. */
    public Mp4SlideIndicator slideHelper;
    /** The same levels as the page's display options set them. */
    public Mp4SlideIndicator brightnessPresenter;
    public Mp4SlideIndicator volumePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.video_normal_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = VideoNormalActivityBinding.bind(root);
        orientation = getResources().getConfiguration().orientation;
        TextView levelLabel = new TextView(this);
        levelLabel.setVisibility(View.GONE);
        binding.videoArea.addView(levelLabel);
        brightnessController = new Mp4SlideIndicator(this, levelLabel, true);
        slideHelper = new Mp4SlideIndicator(this, levelLabel, false);
        brightnessPresenter = brightnessController;
        volumePresenter = slideHelper;
        binding.loadingDialogContent.setOnClickListener(v -> onRetry());
        if (checkStorage()) {
            onStorageReady();
        }
    }

    /** Loads the episode; called once the storage is ready. */
    public abstract void onStorageReady();

    /** Whether the video fills the page. */
    public abstract boolean isFullScreen();

    /**
     * Whether the page can keep the room's files (logs, downloaded parts). Without a writable
     * storage an error is shown and false returned.
     */
    public boolean checkStorage() {
        File dir = getFilesDir();
        if (dir == null || !dir.canWrite()) {
            showError("存储空间不可用");
            return false;
        }
        return true;
    }

    /** Builds the page's parts; pages add theirs after this. */
    public void initViews() {
        orientationListeners.clear();
        controlsHidden = false;
    }

    /** The page as the parts that need an activity of the course take it. */
    public BaseActivity requireCourseActivity() {
        return this;
    }

    /** Shows the loading state. */
    public void showControls() {
        binding.loadingDialogContent.setVisibility(View.GONE);
        binding.loadingDialog.setVisibility(View.VISIBLE);
        binding.loadingDialogAnim.setVisibility(View.VISIBLE);
        binding.loadingDialogBackground.setVisibility(View.VISIBLE);
    }

    /** Hides the loading (or error) state. */
    public void hideControls() {
        binding.loadingDialog.setVisibility(View.GONE);
        binding.loadingDialogAnim.setVisibility(View.GONE);
        binding.loadingDialogBackground.setVisibility(View.GONE);
        binding.loadingDialogContent.setVisibility(View.GONE);
    }

    /** Shows the message over the video; a tap on it retries ({@link #onRetry()}). */
    public void showError(String message) {
        binding.loadingDialog.setVisibility(View.VISIBLE);
        binding.loadingDialogBackground.setVisibility(View.VISIBLE);
        binding.loadingDialogAnim.setVisibility(View.GONE);
        binding.loadingDialogContent.setText(message);
        binding.loadingDialogContent.setVisibility(View.VISIBLE);
    }

    /** The user tapped the error: the page loads again. */
    public void onRetry() {
        showControls();
        onStorageReady();
    }

    /** A dialog the page can't go on from: its button closes the page. */
    public void showErrorDialog(String title, String message) {
        AlertDialog.Helper.create(this, getDialogManager(), title, message, "确定", "", false,
                new AlertDialog.Listener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }
                }).show();
    }

    /** Asks for the other orientation: landscape from portrait, portrait from landscape. */
    public void requestLandscape() {
        setRequestedOrientation(ViewUtils.isPortrait(orientation)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Lays the page out for this orientation and moves every part to it. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        updateLayout(orientation);
        for (RedPacketEventListener listener : new ArrayList<>(orientationListeners)) {
            listener.onOrientationChanged(orientation);
        }
    }

    /**
     * In portrait the chat area shows under the video unless the controls are hidden; in
     * landscape the video fills the page and the landscape chat shows beside it.
     */
    public void updateLayout(int orientation) {
        boolean portrait = ViewUtils.isPortrait(orientation);
        ViewUtils.setVisible(binding.portBottomArea, portrait && !controlsHidden);
        ViewUtils.setVisible(binding.landChatArea, !portrait && !controlsHidden);
    }

    /** The teacher's video shows in portrait; in landscape the page may leave it out. */
    public void onFullScreenChanged(boolean fullscreen) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding == null || newConfig.orientation == orientation) {
            return;
        }
        setOrientation(newConfig.orientation);
        onFullScreenChanged(ViewUtils.isPortrait(newConfig.orientation));
    }
}
