/*
 * Static fallback bodies for Metadata.Entry methods. The two getters return null for any entry,
 * and the populate method leaves the builder unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntryDefaults {

    public static @Nullable Format $default$getWrappedMetadataFormat(Metadata.Entry entry) {
        return null;
    }

    public static @Nullable byte[] $default$getWrappedMetadataBytes(Metadata.Entry entry) {
        return null;
    }

    public static void $default$populateMediaMetadata(Metadata.Entry entry, MediaDetails.Builder builder) {}
}
