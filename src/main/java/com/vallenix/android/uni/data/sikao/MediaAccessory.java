/*
 * Holds a description and URL for a media accessory, reports a fixed type code, and hands out URLs
 * ending in m3u8 as the matching mp3 URL.
 */
package com.vallenix.android.uni.data.sikao;

import com.vallenix.android.uni.data.question.Accessory;

public class MediaAccessory extends Accessory {
    private static final String SUFFIX_M3U8 = "m3u8";
    private static final String SUFFIX_MP3 = "mp3";

    private String desc;
    private String url;

    @Override
    public int getType() {
        return 184;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Rewrites the field itself, so later calls return the mp3 form: "x/a.m3u8" becomes "x/a.mp3".
     * url must be set before this is called.
     */
    public String getUrl() {
        if (url.endsWith(SUFFIX_M3U8)) {
            url = url.substring(0, url.length() - SUFFIX_M3U8.length()) + SUFFIX_MP3;
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
