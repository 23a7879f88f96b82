package com.vallenix.android.business.ke.data;

/** A highlight of a goods card: a short text shown as a tag. */
public class Highlight {
    private final String text;

    public Highlight(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
