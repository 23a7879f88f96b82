package unnamed;

/**
 * ExoPlayer's ExtractorOutput under its shrunk name; r is track.
 */
public interface dob extends ExtractorOutput {

    tob r(int id, int type);

    @Override
    default TrackOutput track(int id, int type) {
        return r(id, type);
    }
}
