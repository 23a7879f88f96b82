/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the registry does not serve: the DRM
 * session manager, of which only its error for media without DRM data is used.
 */
package com.google.android.exoplayer2.drm;

public class DefaultDrmSessionManager {

    /** The media carries no DRM data for the scheme asked for. */
    public static final class MissingSchemeDataException extends Exception {

        public MissingSchemeDataException(String message) {
            super(message);
        }
    }
}
