package unnamed;

import android.content.Context;

/** The user's settings for the solutions' audio. */
public class MediaSettings {
    private static final String SP_NAME = "question.media";
    private static MediaSettings instance;

    public static synchronized MediaSettings getInstance() {
        if (instance == null) {
            instance = new MediaSettings();
        }
        return instance;
    }

    /** Whether the audio pauses when its screen goes to the background; it does unless turned off. */
    public boolean isPauseOnStop() {
        return AppContextHolder.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean("pause_on_stop", true);
    }
}
