package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.vallenix.android.module.video.play.page.mp4.Mp4SlideIndicator;

/**
 * The display options of a replay: the scrolling subtitle switch (kept per key), brightness and
 * volume.
 */
public class DisplayOptionPresenter implements RedPacketEventListener {

    private static final String PREFS = "video_display_options";

    /** Names the switch's stored key and hears it change. */
    public interface Listener {
        String getSwitchKey();

        void onSwitchChanged(String key, boolean has);
    }

    public final LinearLayout container;
    public final Listener listener;
    public CheckBox subtitleSwitch;

    public DisplayOptionPresenter(LinearLayout container, Listener listener) {
        this.container = container;
        this.listener = listener;
    }

    private SharedPreferences prefs() {
        return container.getContext().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Builds the subtitle switch in its stored state (on when never set). */
    public void init() {
        container.setOrientation(LinearLayout.VERTICAL);
        String key = listener.getSwitchKey();
        subtitleSwitch = new CheckBox(container.getContext());
        subtitleSwitch.setText("滚动字幕");
        subtitleSwitch.setChecked(prefs().getBoolean(key, true));
        subtitleSwitch.setOnCheckedChangeListener((button, checked) -> {
            prefs().edit().putBoolean(key, checked).apply();
            listener.onSwitchChanged(key, checked);
        });
        container.addView(subtitleSwitch);
    }

    /** Adds the brightness and volume bars; using any option keeps the side bar shown. */
    public void bind(SidebarPresenter sidebar, Mp4SlideIndicator brightness, Mp4SlideIndicator volume) {
        container.addView(levelBar(sidebar, brightness));
        container.addView(levelBar(sidebar, volume));
        subtitleSwitch.setOnClickListener(v -> sidebar.show());
    }

    private SeekBar levelBar(SidebarPresenter sidebar, Mp4SlideIndicator indicator) {
        SeekBar bar = new SeekBar(container.getContext());
        bar.setMax(100);
        bar.setProgress(50);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The level moves from where it was when the drag began.
                    indicator.update((progress - 50) / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                sidebar.show();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                indicator.hide();
                seekBar.setProgress(50);
            }
        });
        return bar;
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
