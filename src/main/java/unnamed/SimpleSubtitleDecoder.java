package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

/**
 * Base of a subtitle decoder that turns each whole sample into a {@link Subtitle} (ExoPlayer's
 * SimpleSubtitleDecoder).
 */
public abstract class SimpleSubtitleDecoder {

    private final String name;

    protected SimpleSubtitleDecoder(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /**
     * Decodes the first size bytes of data. reset is true when the sample follows a seek, so no
     * state may carry over from earlier samples.
     */
    public abstract Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException;
}
