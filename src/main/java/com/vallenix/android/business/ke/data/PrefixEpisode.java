package com.vallenix.android.business.ke.data;

/**
 * An episode that also names its ke course prefix and media type, as a column item's detail JSON
 * carries it.
 */
public class PrefixEpisode extends Episode {
    public String kePrefix;
    private int mediaType;

    public int getMediaType() {
        return mediaType;
    }
}
