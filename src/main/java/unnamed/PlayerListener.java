package unnamed;

/** Hears a video player: start, stop, buffering, progress (in ms), completion and errors; each does nothing unless overridden. */
public class PlayerListener {

    public void onStart() {
    }

    public void onStop() {
    }

    public void onBuffering(boolean start) {
    }

    /** The length and the position played, in milliseconds. */
    public void onProgress(int duration, int current) {
    }

    public void onComplete() {
    }

    public void onError(Throwable throwable) {
    }
}
