/*
 * Stand-in for the Xunfei (iFlytek) speech SDK's recognizer, which no Maven registry serves. It
 * recognizes nothing: it has no engine behind it, hears no audio and never hands text to its
 * callback. Only the members that the app calls are here.
 */
package com.vallenix.android.speech.xunfei;

import unnamed.RequestTag;

public class XunfeiSpeechRecognizer {

    /** Receives what the recognizer hears; this stand-in never calls it. */
    public interface Callback {
    }

    public final RequestTag tag;
    public final XunfeiWebRecognizer.Builder builder;
    public final Callback callback;

    public XunfeiSpeechRecognizer(RequestTag tag, XunfeiWebRecognizer.Builder builder, Callback callback) {
        this.tag = tag;
        this.builder = builder;
        this.callback = callback;
    }
}
