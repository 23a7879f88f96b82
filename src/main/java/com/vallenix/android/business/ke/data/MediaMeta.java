package com.vallenix.android.business.ke.data;

/**
 * One playable file of an episode's video as the ke API lists it: the address to play it from.
 */
public class MediaMeta {
    private String url;

    public String getUrl() {
        return url;
    }
}
