/*
 * Packs several decoder input samples back to back into one DecoderInputBuffer. canAppend checks
 * the count limit, decode-only agreement and a byte cap. append then copies a sample's bytes in
 * and updates timing and flags, and clear resets the count together with the inherited state. The
 * first sample's time becomes the batch time, and the last sample's time is kept separately.
 */
package unnamed;

import androidx.annotation.IntRange;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class SampleBatchBuffer extends DecoderInputBuffer {
    public long lastTimeUs;
    public int maxSampleCount = 32;
    public int sampleCount;

    public SampleBatchBuffer() {
        // Mode 2 is BUFFER_REPLACEMENT_MODE_DIRECT, so ensureSpaceForWrite can replace the data
        // buffer with a larger one as samples arrive.
        super(2);
    }

    @Override
    public void clear() {
        super.clear();
        this.sampleCount = 0;
    }

    public boolean append(DecoderInputBuffer buffer) {
        // Encrypted, supplemental-data and end-of-stream buffers fail these checks instead of
        // being batched.
        Assertions.checkArgument(!buffer.isEncrypted());
        Assertions.checkArgument(buffer.hasSupplementalData() ^ true);
        Assertions.checkArgument(buffer.isEndOfStream() ^ true);
        if (!canAppend(buffer)) {
            return false;
        }
        int i = this.sampleCount;
        this.sampleCount = i + 1;
        // Only the first sample sets the batch time and the key-frame flag, so a batch counts as a
        // key frame only if it starts with one.
        if (i == 0) {
            this.e = buffer.e;
            if (buffer.isKeyFrame()) {
                addFlag(1);
            }
        }
        if (buffer.isDecodeOnly()) {
            // Integer.MIN_VALUE is the decode-only flag; canAppend only admits samples matching
            // the batch, so the flag holds for every sample in it.
            addFlag(Integer.MIN_VALUE);
        }
        ByteBuffer data = buffer.c;
        if (data != null) {
            ensureSpaceForWrite(data.remaining());
            // put consumes the source's remaining bytes, leaving its position at its limit.
            this.c.put(data);
        }
        this.lastTimeUs = buffer.e;
        return true;
    }

    public final boolean canAppend(DecoderInputBuffer nextSample) {
        // An empty batch takes any sample, even one larger than the byte cap.
        if (!hasSamples()) {
            return true;
        }
        if (this.sampleCount >= this.maxSampleCount) {
            return false;
        }
        if (nextSample.isDecodeOnly() != isDecodeOnly()) {
            return false;
        }
        ByteBuffer otherData = nextSample.c;
        if (otherData != null) {
            ByteBuffer thisData = this.c;
            // Caps the batch at 3,072,000 bytes: with 3,000,000 already written, a 100,000-byte
            // sample is refused.
            if (thisData != null && thisData.position() + otherData.remaining() > 3072000) {
                return false;
            }
        }
        return true;
    }

    public long getFirstTimeUs() {
        return this.e;
    }

    public long getLastTimeUs() {
        return this.lastTimeUs;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public boolean hasSamples() {
        return this.sampleCount > 0;
    }

    public void setMaxSampleCount(@IntRange(from = 1) int maxSampleCount) {
        Assertions.checkArgument(maxSampleCount > 0);
        this.maxSampleCount = maxSampleCount;
    }
}
