package com.vallenix.android.business.moment.bean;

/**
 * The audio of an article, as the server sends it; the audio player reads it.
 */
public class Audio {
}
