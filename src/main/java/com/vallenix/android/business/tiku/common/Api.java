package com.vallenix.android.business.tiku.common;

/**
 * Shared types of the question bank requests.
 */
public class Api {

    /** A subject of a category, as favourite quizzes are listed by. */
    public static class SubjectInfo {
        public final int subjectId;
        public final int categoryId;

        public SubjectInfo(int subjectId, int categoryId) {
            this.subjectId = subjectId;
            this.categoryId = categoryId;
        }
    }

    /**
     * Where to put an uploaded file (with an HTTP PUT to uploadUrl), the bucket and path it is
     * stored under, and where it can be read afterwards.
     */
    public static class UploadInfo {
        public String uploadUrl;
        public String bucket;
        public String path;
        public String downloadUrl;
    }
}
