/*
 * Holds the caption formats announced for a stream and one track output per format. createTracks
 * must run first to fill the outputs; after that, applyTimeOffset hands caption data from a buffer
 * to CeaUtil together with those outputs.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class CaptionTrackSet {
    public final List<Format> formats;
    public final TrackOutput[] outputs;

    public CaptionTrackSet(List<Format> formats) {
        this.formats = formats;
        // Sized to the format list but left empty until createTracks runs; slot i belongs to
        // formats.get(i).
        this.outputs = new TrackOutput[formats.size()];
    }

    public void applyTimeOffset(long usToDtsConversionOffsetUs, ParsableByteArray pesBuffer) {
        CeaUtil.consume(usToDtsConversionOffsetUs, pesBuffer, this.outputs);
    }

    public void createTracks(ExtractorOutput output, PayloadReader.TrackIdGenerator trackIdGenerator) {
        for (int i = 0; i < this.outputs.length; i++) {
            trackIdGenerator.generateNewId();
            // Each format gets a fresh id from the generator, and track type 3 is ExoPlayer's text
            // track type.
            TrackOutput output2 = output.track(trackIdGenerator.getTrackId(), 3);
            Format format = (Format) this.formats.get(i);
            String str = format.sampleMimeType;
            boolean isClosedCaption = "application/cea-608".equals(str) || "application/cea-708".equals(str);
            StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 53);
            sb.append("Invalid closed caption mime type provided: ");
            sb.append(str);
            // A format that is neither CEA-608 nor CEA-708 fails this check after its track was
            // already created, and the loop ends there with later slots still null.
            Assertions.checkArgument(isClosedCaption, sb.toString());
            String formatId = format.id;
            // A format without its own id takes the generator's current format id.
            if (formatId == null) {
                formatId = trackIdGenerator.getFormatId();
            }
            // Only id, mime type, selection flags, language, accessibility channel and
            // initialization data are carried into the published format.
            Format.Builder builder = new Format.Builder();
            builder.setId(formatId);
            builder.setSampleMimeType(str);
            builder.setSelectionFlags(format.selectionFlags);
            builder.setLanguage(format.language);
            builder.setAccessibilityChannel(format.accessibilityChannel);
            builder.setInitializationData(format.initializationData);
            output2.format(builder.build());
            this.outputs[i] = output2;
        }
    }
}
