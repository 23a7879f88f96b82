package com.vallenix.android.business.moment.bean;

/**
 * A piece of a post's content; a link piece has its address.
 */
public class PostContentFrag {
    private String url;

    public String getUrl() {
        return url;
    }
}
