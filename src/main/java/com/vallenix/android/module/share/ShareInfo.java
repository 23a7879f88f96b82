package com.vallenix.android.module.share;

import java.io.Serializable;

/**
 * What is shared: title, description, text, image and the page it leads to (with the text of its
 * link), where the share comes from, and the id of a share made on the server.
 */
public class ShareInfo implements Serializable {
    private String title;
    private String description;
    private String text;
    private String imageUrl;
    private String jumpUrl;
    private String jumpText;
    private String sharedId;
    private int from;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpText() {
        return jumpText;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public String getSharedId() {
        return sharedId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
