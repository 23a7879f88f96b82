package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * ExoPlayer's TrackOutput: receives one track's format, sample bytes and sample metadata from an
 * extractor.
 */
public interface TrackOutput {

    /** Called when the track's format is known. */
    void format(Format format);

    /** Takes the next length bytes of sample data from data. */
    void sampleData(ParsableByteArray data, int length);

    /**
     * Marks the end of a sample of size bytes, which ended offset bytes before the last byte given
     * to sampleData.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
