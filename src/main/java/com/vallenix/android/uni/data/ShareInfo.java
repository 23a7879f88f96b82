package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What is shared: title, description and text, the page it links to (jumpUrl), the shared image
 * or page (shareUrl, thumbUrl), and the server's id for the shared object.
 */
public class ShareInfo extends BaseData {
    private String sharedId;
    private String title;
    private String description;
    private String text;
    private String jumpUrl;
    private String shareUrl;
    private String thumbUrl;

    public String getSharedId() {
        return sharedId;
    }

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

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
