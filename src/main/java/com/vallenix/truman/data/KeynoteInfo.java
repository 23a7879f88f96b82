package com.vallenix.truman.data;

/**
 * The keynote (slides) of a class: its id, how many pages it has and the page shown now.
 */
public class KeynoteInfo {

    private final int id;
    private final int totalPageNumber;
    private int currentPageIndex;

    public KeynoteInfo(int id, int totalPageNumber, int currentPageIndex) {
        this.id = id;
        this.totalPageNumber = totalPageNumber;
        this.currentPageIndex = currentPageIndex;
    }

    public int getId() {
        return id;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }
}
