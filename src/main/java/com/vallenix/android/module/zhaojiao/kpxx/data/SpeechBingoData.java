package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * One key word of a card line, to be said or typed: its place in the line's text (start, end),
 * the accepted answers (contentsArr, the first shown as content), where its underline is drawn
 * (pointLocation: left, top, right, bottom) and its state (flag 0 unanswered, 1 right, 2 missed).
 */
public class SpeechBingoData {
    public String content;
    public String[] contentsArr;
    public int start;
    public int end;
    public int flag;
    public float[] pointLocation;
}
