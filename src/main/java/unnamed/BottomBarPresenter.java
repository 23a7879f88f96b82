package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.databinding.VideoNormalLiveBottomBarBinding;
import com.vallenix.android.module.video.refact.webrtc.live.LiveBarPresenter;

/**
 * The bottom bar of the live page (video_normal_live_bottom_bar): the full-screen switch, the
 * orientation switch, the teacher-video switch and the entry to the course list. The
 * full-screen switch tells its listener; the course list entry shows once a course list is
 * set ({@link #setCourseListListener}).
 */
public class BottomBarPresenter implements RedPacketEventListener {

    public final Episode episode;
    public final int sourceType;
    public final ViewGroup container;
    public final ViewGroup extraContainer;
    public final Consumer<Boolean> fullScreenListener;
    public final VideoNormalLiveBottomBarBinding binding;
    public LiveBarPresenter liveBarPresenter;
    public boolean fullScreen;
    public boolean videoSwitchEnabled;
    public boolean videoSwitchOn;
    public Consumer<Boolean> videoSwitchListener;
    public ValueConsumer<Void> courseListListener;

    public BottomBarPresenter(Episode episode, int sourceType, ViewGroup container, ViewGroup extraContainer,
                              Consumer<Boolean> fullScreenListener) {
        this.episode = episode;
        this.sourceType = sourceType;
        this.container = container;
        this.extraContainer = extraContainer;
        this.fullScreenListener = fullScreenListener;
        binding = VideoNormalLiveBottomBarBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        binding.fullScreenSwitch.setOnClickListener(v -> setFullScreen(!fullScreen));
        binding.orientationSwitch.setOnClickListener(v -> {
            if (container.getContext() instanceof android.app.Activity) {
                android.app.Activity activity = (android.app.Activity) container.getContext();
                boolean portrait = activity.getResources().getConfiguration().orientation
                        == android.content.res.Configuration.ORIENTATION_PORTRAIT;
                activity.setRequestedOrientation(portrait
                        ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        binding.videoSwitch.setOnClickListener(v -> {
            if (videoSwitchEnabled) {
                setVideoSwitchState(!videoSwitchOn);
                if (videoSwitchListener != null) {
                    videoSwitchListener.accept(videoSwitchOn);
                }
            }
        });
        binding.episodeTreeEntry.setVisibility(View.GONE);
        binding.episodeTreeEntry.setOnClickListener(v -> {
            if (courseListListener != null) {
                courseListListener.accept(null);
            }
        });
    }

    public void setLiveBarPresenter(LiveBarPresenter liveBarPresenter) {
        this.liveBarPresenter = liveBarPresenter;
    }

    /**
     * Sets up the teacher-video switch: on in the given state, and each tap tells the listener.
     * Without a listener the switch is hidden.
     */
    public void initVideoSwitch(boolean on, Consumer<Boolean> listener) {
        videoSwitchEnabled = listener != null;
        videoSwitchListener = listener;
        binding.videoSwitch.setVisibility(videoSwitchEnabled ? View.VISIBLE : View.GONE);
        setVideoSwitchState(on);
    }

    public boolean isVideoSwitchEnabled() {
        return videoSwitchEnabled;
    }

    public void setVideoSwitchState(boolean on) {
        videoSwitchOn = on;
        binding.videoSwitch.setSelected(on);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        binding.fullScreenSwitch.setSelected(fullScreen);
        fullScreenListener.accept(fullScreen);
    }

    public void setCourseListListener(ValueConsumer<Void> listener) {
        courseListListener = listener;
        binding.episodeTreeEntry.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    /** A view of the bar by its id, for the guide that points at it. */
    public View findView(int id) {
        return binding.getRoot().findViewById(id);
    }

    /** The orientation switch and the full-screen switch of the bar follow the page's orientation. */
    @Override
    public void attachToContainer(int orientation) {
        binding.fullScreenSwitch.setVisibility(ViewUtils.isPortrait(orientation) ? View.VISIBLE : View.GONE);
    }
}
