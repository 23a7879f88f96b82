package com.vallenix.android.dlna;

/**
 * A media item to cast to a DLNA renderer: its address, id, name and type (1 image, 2 video,
 * 3 audio), as {@code DidlMetadataBuilder.buildMetadataFromInfo} describes it.
 */
public class MediaInfo {
    private final String uri;
    private final String mediaId;
    private final String mediaName;
    private final int mediaType;

    public MediaInfo(String uri, String mediaId, String mediaName, int mediaType) {
        this.uri = uri;
        this.mediaId = mediaId;
        this.mediaName = mediaName;
        this.mediaType = mediaType;
    }

    public String getUri() {
        return uri;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getMediaType() {
        return mediaType;
    }
}
