/*
 * Speech recognizer preset that hands the parent class a web recognizer builder with VAD disabled,
 * and keeps the caller's tag and callback.
 */
package com.vallenix.android.module.zhaojiao.kpxx;

import com.vallenix.android.speech.xunfei.XunfeiSpeechRecognizer;
import com.vallenix.android.speech.xunfei.XunfeiWebRecognizer;

import unnamed.RequestTag;

/**
 * 自定义讯飞语音识别类
 */
public class CustomXunfeiSpeechRecognizer extends XunfeiSpeechRecognizer {
    public CustomXunfeiSpeechRecognizer(RequestTag tag, XunfeiSpeechRecognizer.Callback listener) {
        super(tag, createBuilder(), listener);
    }

    private static XunfeiWebRecognizer.Builder createBuilder() {
        XunfeiWebRecognizer.Builder builder = XunfeiWebRecognizer.Builder.create();

        // This is the only setting changed from the default builder.
        builder.setVadEnabled(false);

        return builder;
    }
}
