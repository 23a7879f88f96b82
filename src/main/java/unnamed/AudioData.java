package unnamed;

import com.vallenix.android.business.moment.bean.Audio;

/**
 * An article's audio as the player plays it: the audio, the article's score, the article and its
 * source, and the listening record (where playback stopped last, in milliseconds).
 */
public class AudioData {
    public final Audio audio;
    public final long score;
    public final long articleId;
    public final long sourceId;
    public final Record record = new Record();

    public AudioData(Audio audio, long score, long articleId, long sourceId) {
        this.audio = audio;
        this.score = score;
        this.articleId = articleId;
        this.sourceId = sourceId;
    }

    /** Where playback of this audio stopped last. */
    public static class Record {
        private long breakpoint;

        public long getBreakpoint() {
            return breakpoint;
        }

        public void setBreakpoint(long breakpoint) {
            this.breakpoint = breakpoint;
        }
    }
}
