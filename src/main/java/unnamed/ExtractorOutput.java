package unnamed;

/**
 * ExoPlayer's ExtractorOutput: hands an extractor one {@link TrackOutput} per track it finds.
 */
public interface ExtractorOutput {

    /** Returns the output for the track with this id, of the given track type (3 is text). */
    TrackOutput track(int id, int type);

    /** Called once every track has been given out. */
    void endTracks();
}
