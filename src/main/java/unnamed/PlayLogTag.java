package unnamed;

/** The tag that the video players log under. */
public final class PlayLogTag {
    public static final String TAG = "video_play";

    private PlayLogTag() {
    }
}
