/*
 * Wraps one ParamsEntity of settings: lists of strings, two reminder values, an episode-code
 * switch and two delay values. Each value keeps its field default until a setter replaces it, so
 * with nothing set callers see 1, 100, false, 0 and 0 for the scalar fields and null for every
 * list.
 */
package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class RemoteConfig extends BaseData {
    /**
     * Null until setParams is called, so getParams may return null and callers must check before
     * reading any setting.
     */
    private ParamsEntity params;

    public static class ParamsEntity extends BaseData {
        /**
         * The list fields start null, not empty, so a caller must check before iterating or
         * calling size.
         */
        private List<String> lectureFilter;
        private List<String> mkds;
        private List<String> homework;
        private List<String> dujiaMijuan;
        private List<String> msfd;
        private List<String> favoriteEpisode;
        private List<String> positionInfo;
        private List<String> weekReport;
        /**
         * These defaults hold when no value is set: 1 for the first reminder value and 100 for the
         * second; the setters overwrite them without any range check.
         */
        private int mkdsEnrollRemindFirst = 1;
        private int mkdsEnrollRemindSecond = 100;
        /**
         * The explicit initial values match Java's own defaults: false here and 0 for both delays
         * below.
         */
        private boolean disableEpisodeCode = false;

        private int hotSaleDelay = 0;
        private int hotSaleFailDelay = 0;

        public void setDisableEpisodeCode(boolean disableEpisodeCode) {
            this.disableEpisodeCode = disableEpisodeCode;
        }

        /**
         * This boolean getter starts with get rather than is, which matters to any code that finds
         * accessors by name.
         */
        public boolean getDisableEpisodeCode() {
            return disableEpisodeCode;
        }

        public int getHotSaleDelay() {
            return hotSaleDelay;
        }

        public void setHotSaleDelay(int hotSaleDelay) {
            this.hotSaleDelay = hotSaleDelay;
        }

        public int getHotSaleFailDelay() {
            return hotSaleFailDelay;
        }

        public void setHotSaleFailDelay(int hotSaleFailDelay) {
            this.hotSaleFailDelay = hotSaleFailDelay;
        }

        public List<String> getHomework() {
            return homework;
        }

        public void setHomework(List<String> homework) {
            this.homework = homework;
        }

        public List<String> getMkds() {
            return mkds;
        }

        public void setMkds(List<String> mkds) {
            this.mkds = mkds;
        }

        public List<String> getFavoriteEpisode() {
            return favoriteEpisode;
        }

        public void setFavoriteEpisode(List<String> favoriteEpisode) {
            this.favoriteEpisode = favoriteEpisode;
        }

        public List<String> getDujiaMijuan() {
            return dujiaMijuan;
        }

        public void setDujiaMijuan(List<String> dujiaMijuan) {
            this.dujiaMijuan = dujiaMijuan;
        }

        public List<String> getMsfd() {
            return msfd;
        }

        public void setMsfd(List<String> msfd) {
            this.msfd = msfd;
        }

        public int getMkdsEnrollRemindFirst() {
            return mkdsEnrollRemindFirst;
        }

        public void setMkdsEnrollRemindFirst(int mkdsEnrollRemindFirst) {
            this.mkdsEnrollRemindFirst = mkdsEnrollRemindFirst;
        }

        public int getMkdsEnrollRemindSecond() {
            return mkdsEnrollRemindSecond;
        }

        public void setMkdsEnrollRemindSecond(int mkdsEnrollRemindSecond) {
            this.mkdsEnrollRemindSecond = mkdsEnrollRemindSecond;
        }

        public List<String> getLectureFilter() {
            return lectureFilter;
        }

        public void setLectureFilter(List<String> lectureFilter) {
            this.lectureFilter = lectureFilter;
        }

        public List<String> getWeekReport() {
            return weekReport;
        }

        public void setWeekReport(List<String> weekReport) {
            this.weekReport = weekReport;
        }

        /**
         * positionInfo has a getter but no setter, unlike the other lists, so none of the methods
         * here can fill it and it reads null unless assigned some other way.
         */
        public List<String> getPositionInfo() {
            return positionInfo;
        }

    }

    /**
     * Returns the stored reference; no default ParamsEntity is created when none was set.
     */
    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }



}
