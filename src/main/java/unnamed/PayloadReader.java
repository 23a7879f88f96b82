package unnamed;

/**
 * ExoPlayer's TS PayloadReader; only its TrackIdGenerator is used here.
 */
public interface PayloadReader {

    /** Gives each new track of a stream the next track id, and a format id made from it. */
    final class TrackIdGenerator {

        private static final int ID_UNSET = Integer.MIN_VALUE;

        private final String formatIdPrefix;
        private final int firstTrackId;
        private final int trackIdIncrement;
        private int trackId;
        private String formatId;

        public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
            this(ID_UNSET, firstTrackId, trackIdIncrement);
        }

        public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
            this.formatIdPrefix = programNumber != ID_UNSET ? programNumber + "/" : "";
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
            this.trackId = ID_UNSET;
            this.formatId = "";
        }

        /** Moves on to the next track id; the first call gives firstTrackId. */
        public void generateNewId() {
            trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
            formatId = formatIdPrefix + trackId;
        }

        public int getTrackId() {
            checkNewIdGenerated();
            return trackId;
        }

        public String getFormatId() {
            checkNewIdGenerated();
            return formatId;
        }

        private void checkNewIdGenerated() {
            if (trackId == ID_UNSET) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }
}
