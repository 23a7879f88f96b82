package com.vallenix.android.module.jingpinban.comment;

/**
 * The service comment form of a prime lecture: the comments asked for, their items, the star
 * levels an item can get and the tags offered at a star level.
 */
public class JpbComment {

    /** One comment asked of the user. */
    public static class ServiceComment {
    }

    /** One item of a comment that the user rates with stars. */
    public static class ServiceCommentItem {
    }

    /** One star level of an item. */
    public static class StarConfig {
    }

    /** A tag the user can pick at a star level. */
    public static class StarTag {
    }
}
