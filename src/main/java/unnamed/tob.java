package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * ExoPlayer's TrackOutput under its shrunk name; d is format.
 */
public interface tob extends TrackOutput {

    default void d(Format format) {
        format(format);
    }
}
