package com.vallenix.android.business.moment.bean;

/**
 * A piece of a post's content: a text piece has its text, a link piece its address.
 */
public class PostContentFrag {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_LINK = 2;

    private int type;
    private String text;
    private String url;

    public static PostContentFrag text(String text) {
        PostContentFrag frag = new PostContentFrag();
        frag.type = TYPE_TEXT;
        frag.text = text;
        return frag;
    }

    public static PostContentFrag link(String url) {
        PostContentFrag frag = new PostContentFrag();
        frag.type = TYPE_LINK;
        frag.url = url;
        return frag;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /** What the piece shows: its text, or for a link without one its address. */
    public String getDisplay() {
        return text != null ? text : url;
    }
}
