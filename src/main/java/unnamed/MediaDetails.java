package unnamed;

/**
 * A media item's details (ExoPlayer's MediaMetadata, which the registry does not serve); only its
 * Builder, which a metadata entry may fill, is named (by {@link MetadataEntryDefaults}).
 */
public final class MediaDetails {

    private MediaDetails() {
    }

    public static final class Builder {
    }
}
