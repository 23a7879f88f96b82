package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A decoded PGS sample (ExoPlayer's PgsSubtitle): its cues show from the sample's start on.
 */
public final class PgsSubtitle implements Subtitle {

    private final List<Cue> cues;

    public PgsSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
