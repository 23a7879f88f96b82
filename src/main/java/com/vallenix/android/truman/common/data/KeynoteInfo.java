package com.vallenix.android.truman.common.data;

/**
 * The keynote (slides) of a class as the live engine reports it; the same data as the replay
 * engine's com.vallenix.truman.data.KeynoteInfo.
 */
public class KeynoteInfo extends com.vallenix.truman.data.KeynoteInfo {

    public KeynoteInfo(int id, int totalPageNumber, int currentPageIndex) {
        super(id, totalPageNumber, currentPageIndex);
    }
}
