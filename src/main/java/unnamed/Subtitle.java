package unnamed;

import java.util.List;

/**
 * A decoded subtitle sample (ExoPlayer's Subtitle): the cues to show at a time.
 */
public interface Subtitle {

    /** The cues shown at timeUs, relative to the sample's start. */
    List<Cue> getCues(long timeUs);
}
