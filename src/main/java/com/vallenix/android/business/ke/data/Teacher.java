package com.vallenix.android.business.ke.data;

import java.util.Locale;

import unnamed.UrlUtils;

/**
 * A course teacher as the ke API sends it.
 */
public class Teacher {
    private int id;
    private int userId;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    /** The avatar's image id or address. */
    public String getAvatar() {
        return avatar;
    }

    /** The avatar's full address, asking the image server for the given size in pixels. */
    public String getAvatarUrl(int width, int height) {
        if (avatar == null || avatar.isEmpty()) {
            return avatar;
        }
        return String.format(Locale.ROOT, "%s?width=%d&height=%d", UrlUtils.toFullUrl(avatar), width, height);
    }
}
