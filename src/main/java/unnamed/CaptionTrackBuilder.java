/*
 * Creates one caption output track per supplied caption Format and then passes closed-caption user
 * data to those tracks. createCaptionTracks must run first: it fills the tracks array, which
 * consumeCaptionData passes to CeaUtil. The formats list and the tracks array are matched index by
 * index.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class CaptionTrackBuilder {
    public final List<Format> formats;
    /**
     * The array is sized to the format count at construction, but its slots stay null until
     * createCaptionTracks fills them.
     */
    public final TrackOutput[] tracks;

    public CaptionTrackBuilder(List<Format> captionFormats) {
        this.formats = captionFormats;
        this.tracks = new TrackOutput[captionFormats.size()];
    }

    /**
     * Reads and consumes a 9-byte header from captionData. Only when all three header values match
     * fixed constants is the remainder handed to CeaUtil.
     */
    public void consumeCaptionData(long presentationTimeUs, ParsableByteArray captionData) {
        // 9 bytes is the two 4-byte ints plus the one unsigned byte read below; shorter input is
        // ignored and nothing is read from it.
        if (captionData.bytesLeft() >= 9) {
            int userDataType = captionData.readInt();
            int userDataIdentifier = captionData.readInt();
            int userDataIdentifierCode = captionData.readUnsignedByte();
            // When any header value differs, the header bytes are already consumed and the rest of
            // the data is dropped.
            if (userDataType == 434 && userDataIdentifier == 1195456820 && userDataIdentifierCode == 3) {
                CeaUtil.consumeCcData(presentationTimeUs, captionData, this.tracks);
            }
        }
    }

    public void createCaptionTracks(ExtractorOutput output, PayloadReader.TrackIdGenerator trackIdGenerator) {
        // Example: two caption formats produce two new track ids, and their outputs are stored in
        // tracks[0] and tracks[1].
        for (int trackIndex = 0; trackIndex < this.tracks.length; trackIndex++) {
            // A new id must be generated before getTrackId and getFormatId are read, otherwise
            // each track would reuse the previous id.
            trackIdGenerator.generateNewId();
            TrackOutput output2 = output.track(trackIdGenerator.getTrackId(), 3);
            Format format = this.formats.get(trackIndex);
            String sampleMimeType = format.sampleMimeType;
            // Only the two CEA caption mime types are accepted. Any other mime type, including
            // null, fails the argument check, and the message names the rejected value.
            Assertions.checkArgument("application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType), String.valueOf(sampleMimeType).length() != 0 ? "Invalid closed caption mime type provided: ".concat(String.valueOf(sampleMimeType)) : new String("Invalid closed caption mime type provided: "));
            // The new Format copies selection flags, language, accessibility channel and
            // initialization data from the source format, but uses the generator's format id.
            Format.Builder bVar = new Format.Builder();
            bVar.setId(trackIdGenerator.getFormatId());
            bVar.setSampleMimeType(sampleMimeType);
            bVar.setSelectionFlags(format.selectionFlags);
            bVar.setLanguage(format.language);
            bVar.setAccessibilityChannel(format.accessibilityChannel);
            bVar.setInitializationData(format.initializationData);
            output2.format(bVar.build());
            // Storing the output here is what lets later consumeCaptionData calls write to this
            // track.
            this.tracks[trackIndex] = output2;
        }
    }
}
