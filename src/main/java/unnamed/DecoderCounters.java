package unnamed;

/**
 * A decoder's counters, written on the playback thread (ExoPlayer's DecoderCounters, which the
 * registry does not serve).
 */
public final class DecoderCounters {

    /**
     * Makes what the playback thread wrote visible to the thread that calls this: entering the
     * lock is the memory barrier.
     */
    public synchronized void ensureUpdated() {
        // Do nothing.
    }
}
