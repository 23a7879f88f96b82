/*
 * Decodes PGS bitmap subtitles. decode loads one sample, inflates it when it starts with a zlib
 * header, clears the decode state, then walks segments of a one-byte type and a two-byte length.
 * Palette, object and presentation segments fill the shared PgsDecodeState; an end segment turns
 * that state into a bitmap Cue and resets it. All cues of the sample end up in one PgsSubtitle.
 * The decoder keeps its buffers and state between calls, so one instance decodes one sample at a
 * time.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SimpleSubtitleDecoder {
    private static final int SEGMENT_TYPE_PALETTE = 0x14;
    private static final int SEGMENT_TYPE_OBJECT = 0x15;
    private static final int SEGMENT_TYPE_PRESENTATION = 0x16;
    private static final int SEGMENT_TYPE_END = 0x80;

    /**
     * Holds the sample being decoded; after inflation it points at the inflated bytes instead.
     */
    public final ParsableByteArray buffer = new ParsableByteArray();
    /**
     * Reused target for decompression, so compressed samples do not allocate a new array each
     * time.
     */
    public final ParsableByteArray inflatedBuffer = new ParsableByteArray();
    public final PgsDecodeState state = new PgsDecodeState();

    /**
     * Created only when the first compressed sample arrives, then reused.
     */
    @Nullable
    public Inflater inflater;

    /**
     * Gathers the pieces of one display set until an end segment builds a cue from them.
     */
    public final static class PgsDecodeState {
        /**
         * Run-length encoded object data, sized from the object header and filled across
         * fragments; its position marks how much has arrived.
         */
        public final ParsableByteArray buffer = new ParsableByteArray();
        /**
         * ARGB colors indexed by palette entry id; ids absent from the palette stay 0, fully
         * transparent.
         */
        public final int[] colorTable = new int[256];
        public boolean hasPalette;
        public int frameWidth;
        public int frameHeight;
        public int bitmapX;
        public int bitmapY;
        public int bitmapWidth;
        public int bitmapHeight;

        public static void readPalette(PgsDecodeState state, ParsableByteArray data, int sectionLength) {
            state.parsePalette(data, sectionLength);
        }

        public static void readObject(PgsDecodeState state, ParsableByteArray data, int sectionLength) {
            state.parseObject(data, sectionLength);
        }

        public static void readPresentation(PgsDecodeState state, ParsableByteArray data, int sectionLength) {
            state.parsePresentation(data, sectionLength);
        }

        @Nullable
        public Cue buildCue() {
            // Gives no cue unless frame and bitmap sizes are known, the object data has fully
            // arrived (position equals limit), and a palette was read.
            if (frameWidth == 0 || frameHeight == 0 || bitmapWidth == 0 || bitmapHeight == 0
                    || buffer.limit() == 0 || buffer.getPosition() != buffer.limit() || !hasPalette) {
                    return null;
            }

            // Multiplied as long because two unsigned shorts can overflow int, e.g. 65535 × 65535
            // is about 4.29 billion.
            long pixelCount = (long) this.bitmapWidth * this.bitmapHeight;
            if (pixelCount > Integer.MAX_VALUE) {
                return null;
            }

            // Rewinds to read the encoded data from its start.
            buffer.setPosition(0);
            int[] pixelIndices = new int[(int) pixelCount];
            int pixelIndex = 0;
            while (pixelIndex < pixelIndices.length && buffer.bytesLeft() > 0) {
                int colorIndex1 = buffer.readUnsignedByte();
                // A nonzero byte is one pixel whose color is that palette entry.
                if (colorIndex1 != 0) {
                    pixelIndices[pixelIndex++] = colorTable[colorIndex1];
                } else {
                    if (buffer.bytesLeft() <= 0) {
                        break;
                    }
                    // A zero byte is followed by flags: 0x40 makes the length 14 bits using one
                    // more byte, 0x80 takes the color from one more byte, otherwise the run is
                    // transparent 0. E.g. 00 45 gives 5 transparent pixels; 00 C1 02 07 gives 258
                    // pixels of entry 7; flags of 0 write nothing.
                    int switchBits = buffer.readUnsignedByte();
                    if (switchBits != 0) {
                        int extraBytes = ((switchBits & 0x40) == 0 ? 0 : 1) + ((switchBits & 0x80) == 0 ? 0 : 1);
                        // Stops when the extra length or color bytes are cut off.
                        if (buffer.bytesLeft() < extraBytes) {
                            break;
                        }
                        int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3F : ((switchBits & 0x3F) << 8) | buffer.readUnsignedByte();
                        int colorIndex2 = (switchBits & 0x80) == 0 ? 0 : colorTable[buffer.readUnsignedByte()];
                        // Clamps the run so bad data cannot write past the bitmap.
                        int runEnd = Math.min(pixelIndex + runLength, pixelIndices.length);
                        Arrays.fill(pixelIndices, pixelIndex, runEnd, colorIndex2);
                        pixelIndex = runEnd;
                    }
                }
            }

            // Pixels left undecoded stay 0 and show as transparent.
            Bitmap bm = Bitmap.createBitmap(pixelIndices, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // Placement and size are stored as fractions of the frame, e.g. bitmapX 480 in a 1920
            // frame gives position 0.25.
            Cue.Builder builder = new Cue.Builder()
                    .setBitmap(bm)
                    .setPosition((float)bitmapX / frameWidth)
                    .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setLine((float)bitmapY / frameHeight, Cue.LINE_TYPE_FRACTION)
                    .setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize((float)bitmapWidth / frameWidth)
                    .setBitmapHeight((float)bitmapHeight / frameHeight);

            return builder.build();
        }

        public final void parseObject(ParsableByteArray data, int sectionLength) {
            if (sectionLength < 4) {
                return;
            }
            // Skips three bytes; the fourth byte's high bit marks a fragment that carries the
            // header.
            data.skipBytes(3);
            boolean hasHeader = ((data.readUnsignedByte() & 128) != 0);
            sectionLength -= 4;

            if (hasHeader) {
                if (sectionLength < 7) {
                    return;
                }

                // The stated total includes the four bytes of width and height, hence a buffer of
                // totalLength - 4.
                int totalLength = data.readUnsignedInt24();
                if (totalLength < 4) {
                    return;
                }

                this.bitmapWidth = data.readUnsignedShort();
                this.bitmapHeight = data.readUnsignedShort();
                this.buffer.reset(totalLength - 4);
                sectionLength -= 7;
            }

            int pos = buffer.getPosition();
            int limit = buffer.limit();
            // Appends this fragment at the current position, clamped to the space left. Without an
            // earlier header the buffer has limit 0 after reset and nothing is copied.
            if (pos < limit && sectionLength > 0) {
                int len = Math.min(sectionLength, limit - pos);
                data.readBytes(buffer.getData(), pos, len);
                buffer.setPosition(pos + len);
            }
        }

        public final void parsePresentation(ParsableByteArray data, int sectionLength) {
            // Needs 19 bytes: frame width and height, 11 skipped bytes, then the object's x and y.
            if (sectionLength < 19) {
                return;
            }
            this.frameWidth = data.readUnsignedShort();
            this.frameHeight = data.readUnsignedShort();
            data.skipBytes(11);
            this.bitmapX = data.readUnsignedShort();
            this.bitmapY = data.readUnsignedShort();
        }

        public final void parsePalette(ParsableByteArray data, int sectionLength) {
            // A valid length is 2 plus 5 per entry, e.g. 12 gives 2 entries (12 / 5 = 2).
            if (sectionLength % 5 != 2) {
                return;
            }
            data.skipBytes(2);

            // Clears old colors so only entries of this palette are drawn.
            Arrays.fill(this.colorTable, 0);
            int paletteSize = sectionLength / 5;
            for (int i = 0; i < paletteSize; ++i) {
                int index = data.readUnsignedByte();
                int y = data.readUnsignedByte();
                int cr = data.readUnsignedByte();
                int cb = data.readUnsignedByte();
                int alpha = data.readUnsignedByte();

                // Converts each Y, Cr, Cb entry to RGB, clamps every channel to 0..255 and packs
                // it with alpha in the top byte.
                double r = y + 1.402 * (cr - 128);
                double g = y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128);
                double b = y + 1.772 * (cb - 128);

                this.colorTable[index] = Util.constrainValue((int) r, 0, 255) << 16
                        | Util.constrainValue((int) g, 0, 255) << 8
                        | Util.constrainValue((int) b, 0, 255)
                        | alpha << 24;
            }
            this.hasPalette = true;
        }

        /**
         * The color table is not cleared here; hasPalette false still forces a new palette before
         * the next cue.
         */
        public void reset() {
            frameWidth = 0;
            frameHeight = 0;
            bitmapX = 0;
            bitmapY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            buffer.reset(0);
            hasPalette = false;
        }
    }

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
    }

    @Nullable
    public static Cue parseSegment(ParsableByteArray buffer, PgsDecodeState state) {
        int limit = buffer.limit();
        int segmentType = buffer.readUnsignedByte();
        int segmentLength = buffer.readUnsignedShort();

        int nextSegmentPos = buffer.getPosition() + segmentLength;
        if (nextSegmentPos > limit) {
            buffer.setPosition(limit);
            return null;
        }
        Cue cue = null;
        switch (segmentType) {
            case SEGMENT_TYPE_PALETTE:
                state.readPalette(state, buffer, segmentLength);
                break;
            case SEGMENT_TYPE_OBJECT:
                state.readObject(state, buffer, segmentLength);
                break;
            case SEGMENT_TYPE_PRESENTATION:
                state.readPresentation(state, buffer, segmentLength);
                break;
            // Unknown segment types fall through and are only skipped.
            case SEGMENT_TYPE_END:
                cue = state.buildCue();
                state.reset();
                break;
        }

        // Moves to the next segment whatever the reader consumed, since the parsers may return
        // early or read less.
        buffer.setPosition(nextSegmentPos);
        return cue;
    }

    public final void maybeInflate(ParsableByteArray buffer) {
        // 0x78 is the first byte of a zlib stream header; other data is used as is.
        if (buffer.bytesLeft() <= 0 || buffer.peekUnsignedByte() != 0x78) {
            return;
        }

        if (inflater == null) {
            inflater = new Inflater();
        }
        // If inflation fails, the buffer keeps the original bytes.
        if (Util.inflate(buffer, inflatedBuffer, inflater)) {
            buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
        }
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        buffer.reset(data, size);
        maybeInflate(buffer);
        // The state is cleared per sample, so cues never mix data from different samples; the
        // reset argument is not used.
        state.reset();

        ArrayList<Cue> cues = new ArrayList<>();
        // Three bytes are the smallest segment header, type plus length.
        while (buffer.bytesLeft() >= 3) {
            Cue cue = parseSegment(buffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }
}
