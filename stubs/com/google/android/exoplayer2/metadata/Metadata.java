/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the registry does not serve: metadata of
 * media, made of entries.
 */
package com.google.android.exoplayer2.metadata;


public final class Metadata {

    /** One entry of metadata. */
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }
}
