package com.vallenix.android.module.vip.rights.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

/** One right of a membership, with its content as the server sent it, read as the type it holds. */
public class Rights {

    private String memberTypeName;
    private JsonElement contentData;

    public String getMemberTypeName() {
        return memberTypeName;
    }

    /** The content read as the given type; null when there is none. */
    public <T> T getContentData(Class<T> type) {
        return contentData == null ? null : new Gson().fromJson(contentData, type);
    }

    /** The lectures a member lecture right opens. */
    public static class MemberLecture {
        private List<Lecture> lectures;

        public List<Lecture> getLectures() {
            return lectures;
        }
    }

    /** A lecture of a member lecture right. */
    public static class Lecture {
        private long id;
        private String title;
        private boolean hasAudition;
        private int episodeNum;
        private String coverImage;
        private String keCoursePrefix;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHasAudition() {
            return hasAudition;
        }

        public int getEpisodeNum() {
            return episodeNum;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getKeCoursePrefix() {
            return keCoursePrefix;
        }
    }
}
