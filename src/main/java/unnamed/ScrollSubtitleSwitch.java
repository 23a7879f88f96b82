package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.vallenix.android.module.video.play.page.mp4.Mp4SlideIndicator;
import com.vallenix.android.module.video.refact.webrtc.live.LiveBarPresenter;

/**
 * The display options of the live page: the switch of the scrolling chat over the video. The
 * switch is kept per key ({@link Callback#getSwitchKey()}); a change is stored and told to the
 * page.
 */
public class ScrollSubtitleSwitch implements RedPacketEventListener {

    /** The key the switch is kept under and what a change does. */
    public interface Callback {
        void onSwitchChanged(String switchKey, boolean changedValue);

        String getSwitchKey();
    }

    public static final String PREFS = "video_display_options";

    public final ViewGroup container;
    public final Callback callback;
    public final CheckBox checkBox;
    public LiveBarPresenter liveBarPresenter;
    public Mp4SlideIndicator brightnessPresenter;
    public Mp4SlideIndicator volumePresenter;

    public ScrollSubtitleSwitch(ViewGroup container, Callback callback) {
        this.container = container;
        this.callback = callback;
        checkBox = new CheckBox(container.getContext());
        checkBox.setText("滚动字幕");
        container.addView(checkBox);
        container.setVisibility(View.GONE);
    }

    private SharedPreferences prefs() {
        return container.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the stored state; from then on each change is stored and told. */
    public void load() {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(prefs().getBoolean(callback.getSwitchKey(), false));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            prefs().edit().putBoolean(callback.getSwitchKey(), checked).apply();
            callback.onSwitchChanged(callback.getSwitchKey(), checked);
        });
    }

    public void bindPresenters(LiveBarPresenter liveBarPresenter, Mp4SlideIndicator brightnessPresenter,
                               Mp4SlideIndicator volumePresenter) {
        this.liveBarPresenter = liveBarPresenter;
        this.brightnessPresenter = brightnessPresenter;
        this.volumePresenter = volumePresenter;
    }

    /** Opens the options; a level shown by a drag closes. */
    public void show() {
        if (brightnessPresenter != null) {
            brightnessPresenter.hide();
        }
        if (volumePresenter != null) {
            volumePresenter.hide();
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }
}
