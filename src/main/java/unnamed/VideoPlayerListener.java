package unnamed;

/**
 * Told about a video player's playback; override the events of interest.
 */
public class VideoPlayerListener {

    /** Playback started. */
    public void onStart() {
    }

    /** Playback paused. */
    public void onPause() {
    }

    /** The video played to its end. */
    public void onComplete() {
    }
}
