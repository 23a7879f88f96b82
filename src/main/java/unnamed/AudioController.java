package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * Starts article audio in the app's one player ({@link AudioPlayer}) for a page.
 */
public final class AudioController {

    private static final AudioController INSTANCE = new AudioController();

    public static AudioController getInstance() {
        return INSTANCE;
    }

    /** Plays this audio from breakpoint (milliseconds) on; the player tells its listeners. */
    public void play(FbActivity activity, AudioData audio, long breakpoint) {
        audio.record.setBreakpoint(breakpoint);
        AudioPlayer.getInstance().start(audio);
    }
}
