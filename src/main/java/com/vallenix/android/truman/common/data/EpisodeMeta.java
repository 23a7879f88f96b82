package com.vallenix.android.truman.common.data;

/**
 * An episode's playback metadata as the replay engine reads it; the same data as the truman
 * EpisodeMeta.
 */
public class EpisodeMeta extends com.vallenix.truman.data.EpisodeMeta {
}
