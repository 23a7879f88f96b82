package com.vallenix.android.ke.detail.banner;

/** One page of a lecture's banner: a picture, or (media type 1) a video with its cover picture. */
public class Banner {
    private int mediaType;
    private String imageUrl;
    private String videoUrl;
    private String videoCoverImageUrl;

    /** 1 for a video, anything else for a picture. */
    public int getMediaType() {
        return mediaType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverImageUrl() {
        return videoCoverImageUrl;
    }
}
