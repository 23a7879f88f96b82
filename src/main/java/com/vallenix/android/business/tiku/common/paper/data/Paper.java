package com.vallenix.android.business.tiku.common.paper.data;

import unnamed.ApiUrls;
import unnamed.PaperHelper;

/**
 * A test paper of the list: its name, whether it is new and has video, its difficulty, and the
 * user's exercise on it. Papers are equal when their ids are.
 */
public class Paper {
    private long id;
    private String name;
    private boolean newPaper;
    private boolean hasVideo;
    private PaperMeta paperMeta;
    private PaperExercise exercise;

    /** What the paper is like; its difficulty is shown in the list. */
    public static class PaperMeta {
        private double difficulty;

        public double getDifficulty() {
            return difficulty;
        }
    }

    /** The user's exercise on the paper: how often it was finished, and whether one is open. */
    public static class PaperExercise {
        private int finishCount;
        private boolean submitted = true;

        public int getFinishCount() {
            return finishCount;
        }

        public boolean isSubmitted() {
            return submitted;
        }
    }

    /** The address the papers of a question bank course are under. */
    public static String getUrlPrefix(String prefix) {
        return ApiUrls.baseUrlOf(prefix);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNewPaper() {
        return newPaper;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public PaperMeta getPaperMeta() {
        return paperMeta;
    }

    /** Null when the user has not done the paper. */
    public PaperExercise getExercise() {
        return exercise;
    }

    /** Whether the user started the paper and has not handed it in. */
    public boolean hasNotSubmittedExercise() {
        return exercise != null && !exercise.isSubmitted();
    }

    /** Where the paper's PDF is kept on the device. */
    public String getDestPath(String tiCourse) {
        return PaperHelper.getPaperPdfUrl(tiCourse, id, name);
    }

    /** Where the PDF of the paper's exercise is downloaded from. */
    public String getDownloadUrl(String tiCourse, long exerciseId) {
        return String.format("%s/exercises/%s/pdf", getUrlPrefix(tiCourse), exerciseId);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Paper && ((Paper) o).id == id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
