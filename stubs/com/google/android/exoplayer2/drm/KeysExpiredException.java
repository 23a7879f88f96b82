/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the registry does not serve: the DRM
 * keys of the media have expired.
 */
package com.google.android.exoplayer2.drm;

public final class KeysExpiredException extends Exception {
}
