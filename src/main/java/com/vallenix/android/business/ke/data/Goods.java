/*
 * Holds one goods card of the course list as plain data. The content type picks which of the four
 * summary fields the card is read from; every summary but LectureSummary shares its title, brief,
 * price, teachers and sale window through SaleSummary. No code here checks that the content type
 * matches the summary that is set.
 */
package com.vallenix.android.business.ke.data;

import java.util.List;

/**
 * A goods card of the course list. The content type says which summary it carries: 0 a lecture,
 * 3 a lecture set, 13 a guide content, 14 a lecture SPU.
 */
public class Goods {
    private long id;
    /**
     * Chooses the getter to read: 0 getLectureSummary, 3 getLectureSetSummary, 13
     * getGuideContentSummary, 14 getLectureSPUSummary.
     */
    private int contentType;
    /**
     * LectureSummary extends Lecture rather than SaleSummary, so it takes its title, brief, price
     * and teachers from Lecture.
     */
    private LectureSummary lectureSummary;
    private LectureSetSummary lectureSetSummary;
    private GuideContentSummary guideContentSummary;
    private LectureSPUSummary lectureSPUSummary;

    /** The sale window and special identities every summary has. */
    public static class SaleSummary {
        private List<String> specialIdentities;
        /**
         * The sale window; LectureSummary declares its own copy of these two fields and of the
         * special identities.
         */
        private long startSaleTime;
        private long stopSaleTime;
        private String title;
        private String brief;
        private float price;
        private List<Teacher> teachers;

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        /** The price in yuan. */
        public float getPrice() {
            return price;
        }

        public List<Teacher> getTeachers() {
            return teachers;
        }

        public List<String> getSpecialIdentities() {
            return specialIdentities;
        }

        public long getStartSaleTime() {
            return startSaleTime;
        }

        public long getStopSaleTime() {
            return stopSaleTime;
        }
    }

    /**
     * The summary of content type 0; it adds content highlights and discounts to the lecture's
     * fields.
     */
    public static class LectureSummary extends Lecture {
        private List<String> specialIdentities;
        private long startSaleTime;
        private long stopSaleTime;
        private List<String> contentHighlights;
        private List<Discount> discounts;

        public List<String> getSpecialIdentities() {
            return specialIdentities;
        }

        public long getStartSaleTime() {
            return startSaleTime;
        }

        public long getStopSaleTime() {
            return stopSaleTime;
        }

        public List<String> getContentHighlights() {
            return contentHighlights;
        }

        public List<Discount> getDiscounts() {
            return discounts;
        }
    }

    /** A discount shown on a lecture; showType 1 is shown in the list. */
    public static class Discount {
        private int showType;

        public int getShowType() {
            return showType;
        }
    }

    public static class LectureSetSummary extends SaleSummary {
        /**
         * Kept apart from Lecture's canAudition, which only LectureSummary inherits.
         */
        private boolean hasAudition;

        public boolean isHasAudition() {
            return hasAudition;
        }
    }

    public static class GuideContentSummary extends SaleSummary {
        private String jumpPath;

        public String getJumpPath() {
            return jumpPath;
        }
    }

    public static class LectureSPUSummary extends SaleSummary {
        private boolean hasAudition;

        public boolean isHasAudition() {
            return hasAudition;
        }
    }

    public long getId() {
        return id;
    }

    /**
     * Only id, content type and the lecture summary can be set, so a card built in code can carry
     * no other summary.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public LectureSummary getLectureSummary() {
        return lectureSummary;
    }

    public void setLectureSummary(LectureSummary lectureSummary) {
        this.lectureSummary = lectureSummary;
    }

    public LectureSetSummary getLectureSetSummary() {
        return lectureSetSummary;
    }

    public GuideContentSummary getGuideContentSummary() {
        return guideContentSummary;
    }

    public LectureSPUSummary getLectureSPUSummary() {
        return lectureSPUSummary;
    }
}
