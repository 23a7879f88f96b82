package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.module.video.databinding.VideoGuideKnownBinding;
import com.vallenix.android.module.video.databinding.VideoLiveGuideGestrueBinding;

/**
 * The guide of the live page, shown once: first the gestures (brightness on the left, volume on
 * the right), then the chat and the bar's switches (teacher video, orientation, full screen)
 * that the page points at, until the user says they know.
 */
public class OrientationGuide {

    public static final String PREFS = "video_guide";
    public static final String KEY_SHOWN = "live.guide.shown";

    public final Activity activity;
    public final View chatView;
    public final View videoSwitch;
    public final View orientationSwitch;
    public final View fullScreenSwitch;

    public OrientationGuide(Activity activity, View chatView, View videoSwitch, View orientationSwitch,
                            View fullScreenSwitch) {
        this.activity = activity;
        this.chatView = chatView;
        this.videoSwitch = videoSwitch;
        this.orientationSwitch = orientationSwitch;
        this.fullScreenSwitch = fullScreenSwitch;
    }

    /** Shows the guide unless it was shown before. */
    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_SHOWN, false)) {
            return;
        }
        prefs.edit().putBoolean(KEY_SHOWN, true).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoLiveGuideGestrueBinding gestures = VideoLiveGuideGestrueBinding.inflate(
                LayoutInflater.from(activity), content, true);
        gestures.guideNext.setOnClickListener(v -> {
            content.removeView(gestures.getRoot());
            showControls(content);
        });
    }

    private void showControls(ViewGroup content) {
        VideoGuideKnownBinding known = VideoGuideKnownBinding.inflate(LayoutInflater.from(activity), content, true);
        known.guideKnown.setOnClickListener(v -> {
            content.removeView(known.getRoot());
            onFinished();
        });
    }

    /** Runs when the user has closed the guide's last screen. */
    protected void onFinished() {
    }
}
