package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.io.EOFException;
import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Extracts data from the ADTS container format.
 */
public final class AdtsExtractor implements Extractor {

  /**
   * Flag to enable seeking using a constant bitrate assumption when the input length is known.
   */
  private static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING = 1;

  private static final int MAX_PACKET_SIZE = 2 * 1024;
  /**
   * Compared with the first three bytes of the input; a match means an ID3 header must be skipped.
   */
  private static final int ID3_TAG = 0x494433;
  /** The maximum number of bytes to search when sniffing, excluding ID3 headers, before giving up. */
  private static final int MAX_SNIFF_BYTES = 8 * 1024;
  private static final long TIME_UNSET = -9223372036854775807L;

  static {
    ExtractorsFactory factory = AdtsExtractor::createExtractors;
  }

  public final int flags;
  public final AdtsReader adtsReader;
  public final ParsableByteArray readBuffer;
  public final ParsableByteArray scratch;
  public final ParsableBitArray scratchBits;

  public ExtractorOutput extractorOutput;

  public long firstSampleTimestampUs;
  public long startOffset;
  public int averageFrameSize;
  public boolean hasCalculatedFirstFrameSize;
  public boolean durationScanned;
  public boolean seekMapSent;

  public AdtsExtractor() {
    this(0);
  }

  /** @param flags Flags that control the extractor's behavior. */
  public AdtsExtractor(int flags) {
    this.flags = flags;
    adtsReader = new AdtsReader(/* isFirstPayloadReader= */ true);
    readBuffer = new ParsableByteArray(MAX_PACKET_SIZE);
    averageFrameSize = -1;
    startOffset = -1L;
    // Ten bytes hold a whole ID3 header and are reused for the 2- and 4-byte ADTS peeks.
    // scratchBits wraps the same array, so its bit reads see whatever was last peeked into
    // scratch.
    scratch = new ParsableByteArray(10);
    scratchBits = new ParsableBitArray(scratch.getData());
  }

  public static Extractor[] createExtractors() {
    return new Extractor[] {new AdtsExtractor()};
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // Skip any ID3 headers.
    int startPosition = skipId3Tag(input);
    // MAX_SNIFF_BYTES is counted from after the ID3 tags, so long tags do not use up the search
    // budget.
    int headerPosition = startPosition;
    int validFramesCount = 0;
    int candidatePacketSize = 0;

    do {
      input.peekFully(scratch.getData(), 0, 2);
      scratch.setPosition(0);
      if (!AdtsReader.isAdtsSyncWord(scratch.readUnsignedShort())) {
        // Invalid sync byte pattern: start again from the next byte.
        headerPosition++;
        input.resetPeekPosition();
        input.advancePeekPosition(headerPosition);
      } else {
        // Valid sync byte pattern.
        if (++validFramesCount >= 4 && candidatePacketSize > 188) {
          return true;
        }

        // These four bytes start right after the sync word, so bit 14 here is bit 30 of the
        // header, where the 13-bit frame length begins.
        input.peekFully(scratch.getData(), 0, 4);
        scratchBits.setPosition(14);
        int frameSize = scratchBits.readBits(13);
        // Six header bytes are already peeked, so the skip is frameSize - 6. A size of 6 or less
        // could not move the peek forward.
        if (frameSize > 6) {
          input.advancePeekPosition(frameSize - 6);
          candidatePacketSize += frameSize;
          continue;
        }
        // Invalid frame size: start again from the next byte.
        headerPosition++;
        input.resetPeekPosition();
        input.advancePeekPosition(headerPosition);
      }
      // Reached only after a mismatch, because a valid frame continues to the loop test. The run
      // count restarts here.
      validFramesCount = 0;
      candidatePacketSize = 0;
    } while (headerPosition - startPosition < MAX_SNIFF_BYTES);
    return false;
  }

  @Override
  public void init(ExtractorOutput output) {
    extractorOutput = output;
    adtsReader.createTracks(output, new TrackOutputs.TrackIdSource(
            /* firstTrackId= */ 0, /* trackType= */ 1));
    extractorOutput.endTracks();
  }

  @Override
  public void seek(long position, long timeUs) {
    hasCalculatedFirstFrameSize = false;
    adtsReader.seek();
    firstSampleTimestampUs = timeUs;
  }

  @Override
  public void release() {}

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    Assertions.checkStateNotNull(extractorOutput);
    long inputLength = input.getLength();
    boolean canUseConstantBitrateSeeking =
        (flags & FLAG_ENABLE_CONSTANT_BITRATE_SEEKING) != 0 && inputLength != -1L;
    if (canUseConstantBitrateSeeking) {
      calculateAverageFrameSize(input);
    }
    int bytesRead = input.read(readBuffer.getData(), 0, MAX_PACKET_SIZE);
    boolean readEndOfStream = bytesRead == -1;
    // Called before the end-of-input check, so a seek map is still sent for an empty stream.
    maybeOutputSeekMap(inputLength, canUseConstantBitrateSeeking, readEndOfStream);
    if (readEndOfStream) {
      // End of input.
      return -1;
    }
    // Feed whatever data we have to the reader, regardless of whether the read finished or not.
    readBuffer.setPosition(0);
    readBuffer.setLimit(bytesRead);

    // Signal the start of a packet to the reader once after each seek.
    if (!hasCalculatedFirstFrameSize) {
      // seek() clears hasCalculatedFirstFrameSize, so each seek leads to one packetStarted with
      // the timestamp it was given.
      adtsReader.packetStarted(firstSampleTimestampUs, 4);
      hasCalculatedFirstFrameSize = true;
    }

    adtsReader.consume(readBuffer);

    // Continue reading.
    return 0;
  }

  // Internal methods.

  public final int skipId3Tag(ExtractorInput input) throws IOException {
    int skipCount = 0;
    while (true) {
      input.peekFully(scratch.getData(), 0, 10);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != ID3_TAG) {
        break;
      }
      // Skips the version and flags bytes. The next four bytes are the synchsafe body size, which
      // excludes the 10-byte header.
      scratch.skipBytes(3);
      int length = scratch.readSynchSafeInt();
      int id3Size = 10 + length;

      skipCount += id3Size;
      input.advancePeekPosition(length);
    }
    input.resetPeekPosition();
    input.advancePeekPosition(skipCount);
    // Only the first call sets startOffset.
    if (startOffset == -1L) {
      startOffset = skipCount;
    }
    return skipCount;
  }

  @RequiresNonNull("extractorOutput")
  public final void maybeOutputSeekMap(long inputLength, boolean canUseConstantBitrateSeeking, boolean readEndOfStream) {
    if (seekMapSent) {
      return;
    }

    boolean hasValidAverageFrame =
        canUseConstantBitrateSeeking && averageFrameSize > 0;
    // With a usable average but no sample duration yet, wait for more data. If the stream has
    // ended, fall back to unseekable.
    if (hasValidAverageFrame
        && adtsReader.getSampleDurationUs() == TIME_UNSET
        && !readEndOfStream) {
      // The sample duration is not known yet and the stream has not ended: wait until we know more.
      return;
    }
    if (hasValidAverageFrame && adtsReader.getSampleDurationUs() != TIME_UNSET) {
      extractorOutput.seekMap(createSeekMap(inputLength));
    } else {
      extractorOutput.seekMap(new SeekMap.Unseekable( /* durationUs= */ TIME_UNSET));
    }
    seekMapSent = true;
  }

  /** Peeks from the beginning of the input to calculate the average ADTS frame size (in bytes). */
  public final void calculateAverageFrameSize(ExtractorInput input) throws IOException {
    // The scan runs once. durationScanned is set even when a malformed frame throws.
    if (durationScanned) {
      return;
    }
    averageFrameSize = -1;
    input.resetPeekPosition();
    // ID3 tags are skipped only when scanning from the start. Otherwise the scan begins at the
    // current position.
    if (input.getPosition() == 0) {
      // Skip any ID3 headers.
      skipId3Tag(input);
    }
    int frameSize;
    long totalFrameSize = 0;
    int numValidFrames = 0;
    try {
      // Scan at most 1000 ADTS frames.
      do {
        if (!input.peekFully(scratch.getData(), 0, 2, true)) {
          break;
        }
        scratch.setPosition(0);
        if (!AdtsReader.isAdtsSyncWord(scratch.readUnsignedShort())) {
          // A broken sync word discards all counted frames. averageFrameSize then stays -1, and
          // constant bitrate seeking is not used.
          numValidFrames = 0;
          break;
        }
        if (!input.peekFully(scratch.getData(), 0, 4, true)) {
          break;
        }
        scratchBits.setPosition(14);
        frameSize = scratchBits.readBits(13);
        // A frame size this small cannot be valid.
        if (frameSize <= 6) {
          durationScanned = true;
          throw ParserException.createForMalformedContainer("Malformed ADTS stream", /* cause= */ null);
        }
        totalFrameSize += frameSize;
        if (++numValidFrames == 1000) {
          break;
        }
      } while (input.advancePeekPosition(frameSize - 6, true));
    } catch (EOFException e) {
      // Reached the end of the stream; use the frames counted so far.
    }
    input.resetPeekPosition();
    if (numValidFrames > 0) {
      // Example: frames of 370, 372 and 374 bytes total 1116, giving an average of 372.
      averageFrameSize = (int) (totalFrameSize / numValidFrames);
    } else {
      averageFrameSize = -1;
    }
    durationScanned = true;
  }

  public final SeekMap createSeekMap(long inputLength) {
    int averageBitrate = computeBitrate(averageFrameSize, adtsReader.getSampleDurationUs());
    return new ConstantBitrateSeekMap(inputLength, startOffset, averageBitrate, averageFrameSize);
  }

  // Static methods.

  public static int computeBitrate(int averageFrameSize, long us) {
    // The 1000000L keeps the product in long. Example: 372 bytes with 23219 us per sample gives
    // 372 * 8 * 1000000 / 23219 = 128170 bits per second.
    return (int) (averageFrameSize * 8 * 1000000L / us);
  }
}
