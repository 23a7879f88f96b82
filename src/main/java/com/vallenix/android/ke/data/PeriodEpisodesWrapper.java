package com.vallenix.android.ke.data;

import java.util.List;
import java.util.Map;

/** Today's episodes of the user's courses, with the course configuration they were read against. */
public class PeriodEpisodesWrapper {

    private final List periodEpisodes;
    private final Map courseConfig;

    public PeriodEpisodesWrapper(List periodEpisodes, Map courseConfig) {
        this.periodEpisodes = periodEpisodes;
        this.courseConfig = courseConfig;
    }

    public List getPeriodEpisodes() {
        return periodEpisodes;
    }

    public Map getCourseConfig() {
        return courseConfig;
    }
}
