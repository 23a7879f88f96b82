package unnamed;

import com.vallenix.android.truman.common.data.Speaker;

/**
 * The mic area of a live or replay page, as its mic presenter drives it.
 */
public interface MicViewContract {

    /**
     * Shows the speaker (null hides the area). videoMicOpen tells whether the room's video mic is
     * open; smallVideo, when given, is told whether the speaker's small video is shown.
     */
    void showSpeaker(Speaker speaker, boolean videoMicOpen, Consumer<Boolean> smallVideo);
}
