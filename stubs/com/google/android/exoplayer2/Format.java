/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the registry does not serve: the format
 * of a media track, built with its Builder.
 */
package com.google.android.exoplayer2;

import java.util.Collections;
import java.util.List;

/**
 * The library's Format has many more fields, such as bitrate, codecs, width and height, each with
 * a Builder setter, but this stub keeps only six.
 */
public final class Format {

    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    private Format(Builder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        selectionFlags = builder.selectionFlags;
        language = builder.language;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData == null
                ? Collections.emptyList() : builder.initializationData;
    }

    public static final class Builder {

        private String id;
        private String sampleMimeType;
        private int selectionFlags;
        private String language;
        private int accessibilityChannel = -1;
        private List<byte[]> initializationData;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setSampleMimeType(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public Builder setSelectionFlags(int selectionFlags) {
            this.selectionFlags = selectionFlags;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setAccessibilityChannel(int accessibilityChannel) {
            this.accessibilityChannel = accessibilityChannel;
            return this;
        }

        public Builder setInitializationData(List<byte[]> initializationData) {
            this.initializationData = initializationData;
            return this;
        }

        public Format build() {
            return new Format(this);
        }
    }
}
