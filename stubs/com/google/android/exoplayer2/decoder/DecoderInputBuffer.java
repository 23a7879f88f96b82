/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the registry does not serve: a buffer of
 * one media sample for a decoder, its data, time and flags. The fields keep the library's shrunk
 * names: c data, e timeUs.
 */
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {

    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    public static final int BUFFER_REPLACEMENT_MODE_NORMAL = 1;
    public static final int BUFFER_REPLACEMENT_MODE_DIRECT = 2;

    private static final int FLAG_KEY_FRAME = 1;
    private static final int FLAG_END_OF_STREAM = 1 << 2;
    private static final int FLAG_HAS_SUPPLEMENTAL_DATA = 1 << 28;
    private static final int FLAG_ENCRYPTED = 1 << 30;
    private static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;

    /** The sample's data. */
    public ByteBuffer c;
    /** The sample's time in microseconds. */
    public long e;

    private final int bufferReplacementMode;
    private int flags;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Empties the buffer and drops its flags. */
    public void clear() {
        flags = 0;
        if (c != null) {
            c.clear();
        }
    }

    /** Has supplemental data. */
    public final boolean hasSupplementalData() {
        return (flags & FLAG_HAS_SUPPLEMENTAL_DATA) != 0;
    }

    /** Is to be decoded but not shown. */
    public final boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    /** Ends the stream. */
    public final boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    /** Is a key frame. */
    public final boolean isKeyFrame() {
        return (flags & FLAG_KEY_FRAME) != 0;
    }

    /** Adds a flag. */
    public final void addFlag(int flag) {
        flags |= flag;
    }

    /** Makes room for length more bytes of data, keeping those written. */
    public void ensureSpaceForWrite(int length) {
        if (c == null) {
            c = allocate(length);
            return;
        }
        int position = c.position();
        int required = position + length;
        if (c.capacity() >= required) {
            c.limit(c.capacity());
            return;
        }
        ByteBuffer bigger = allocate(required);
        bigger.order(c.order());
        if (position > 0) {
            c.flip();
            bigger.put(c);
        }
        c = bigger;
    }

    /** Is encrypted. */
    public final boolean isEncrypted() {
        return (flags & FLAG_ENCRYPTED) != 0;
    }

    private ByteBuffer allocate(int size) {
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_NORMAL) {
            return ByteBuffer.allocate(size);
        }
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DIRECT) {
            return ByteBuffer.allocateDirect(size);
        }
        int current = c == null ? 0 : c.capacity();
        throw new IllegalStateException("Buffer too small (" + current + " < " + size + ")");
    }
}
