/*
 * Builds course-scoped server URLs by joining a root URL, "/android", a course path segment and
 * then the endpoint path. The segment usually comes from CourseLogic.id2prefix(courseId). The
 * no-argument getPrefix uses the literal "kuaiji" and does not consult CourseLogic. Several public
 * builders take no course id and pass 22 to getPrefix or strokeUrl themselves.
 */
package com.vallenix.truman.constant;

import com.vallenix.truman.logic.CourseLogic;

public class CourseUrl {
    private static String getPrefix(int courseId) {
        return TrumanUrl.getRootUrl() + "/android/" + CourseLogic.getInstance().id2prefix(courseId);
    }

    private static String getPrefix() {
        return TrumanUrl.getRootUrl() + "/android/kuaiji";
    }

    /**
     * Same shape as getPrefix(courseId) but on the CDN root. Only keynoteUrl uses it, so keynotes
     * are fetched from the CDN host.
     */
    private static String getCdnPrefix(int courseId) {
        return TrumanUrl.getCdnRootUrl() + "/android/" + CourseLogic.getInstance().id2prefix(courseId);
    }

    public static String episodeUrl(int courseId, int episodeId) {
        return getPrefix(courseId) + "/episodes/" + episodeId;
    }

    public static String episodeListUrl(int courseId) {
        return getPrefix(courseId) + "/episodes/list";
    }

    public static String episodeMetaUrl(int courseId, int episodeId) {
        return getPrefix(courseId) + "/episodes/" + episodeId + "/downloads/meta";
    }

    public static String myLectureListUrl(int courseId) {
        return getPrefix(courseId) + "/lectures/my";
    }

    public static String keynoteUrl(int courseId, int keynoteId) {
        return getCdnPrefix(courseId) + "/keynotes/" + keynoteId;
    }

    public static String strokeUrl(int courseId) {
        return getPrefix(courseId) + "/strokes";
    }

    public static String messageUrl(int courseId) {
        return getPrefix(courseId) + "/messages/latest";
    }

    public static String episodeCommentUrl(int courseId, int episodeId) {
        return getPrefix(courseId) + "/episodes/" + episodeId + "/comments";
    }

    /**
     * Shared base for the cmd and rtp builders, which add type and chunkId as query parameters.
     */
    private static String episodeMediaUrl(int episodeId) {
        return String.format("%s/episodes/%d/downloads/media", getPrefix(22), episodeId);
    }

    public static String episodeCmdUrl(int episodeId, int chunkId) {
        // Example: episodeCmdUrl(7, 3) gives the course-22 prefix plus
        // "/episodes/7/downloads/media?type=cmd&chunkId=3".
        return String.format("%s?type=cmd&chunkId=%d", episodeMediaUrl(episodeId), chunkId);
    }

    public static String episodeRtpUrl(int episodeId, int chunkId) {
        return String.format("%s?type=rtp&chunkId=%d", episodeMediaUrl(episodeId), chunkId);
    }

    public static String keynoteMetaUrl(int episodeId) {
        return String.format("%s/keynotes?episodeId=%d",
                getPrefix(22),
                episodeId);
    }

    public static String strokePageUrl(int episodeId, int keynoteId, int pageNum) {
        // Puts the page selection as query parameters onto the course-22 strokes URL.
        return String.format("%s?episodeId=%d&keynoteId=%d&pageNum=%d",
                strokeUrl(22),
                episodeId, keynoteId, pageNum);
    }

    public static String commentMineUrl(int episodeId) {
        // Uses the fixed "kuaiji" prefix, so the result does not depend on CourseLogic or a course
        // id.
        return String.format("%s/episodes/%d/comments/my", getPrefix(), episodeId);
    }

    public static String commentListUrl(int episodeId) {
        return String.format("%s/episodes/%d/comments", getPrefix(), episodeId);
    }

    public static String lectureSummariesUrl() {
    	return String.format("%s/student/lecture_summaries", getPrefix());
    }

    public static String joinQQGroupUrl(int lectureId){
        // %s renders the int lecture id as plain decimal text, just as %d would.
        return String.format("%s/lectures/my/%s/summary", getPrefix(), lectureId);
    }
}
