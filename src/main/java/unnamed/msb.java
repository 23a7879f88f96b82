package unnamed;

/**
 * ExoPlayer's TS PayloadReader under its shrunk name; only its TrackIdGenerator (d) is used.
 */
public interface msb {

    /**
     * {@link PayloadReader.TrackIdGenerator} under its shrunk name: a is generateNewId, b
     * getFormatId, c getTrackId.
     */
    final class d {

        private final PayloadReader.TrackIdGenerator generator;

        public d(int firstTrackId, int trackIdIncrement) {
            generator = new PayloadReader.TrackIdGenerator(firstTrackId, trackIdIncrement);
        }

        public d(int programNumber, int firstTrackId, int trackIdIncrement) {
            generator = new PayloadReader.TrackIdGenerator(programNumber, firstTrackId, trackIdIncrement);
        }

        public void a() {
            generator.generateNewId();
        }

        public String b() {
            return generator.getFormatId();
        }

        public int c() {
            return generator.getTrackId();
        }
    }
}
