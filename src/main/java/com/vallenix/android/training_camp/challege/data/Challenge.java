package com.vallenix.android.training_camp.challege.data;

import java.util.List;

/** A timed challenge of a training camp: when it starts, its name, its course and the items scored in it. */
public class Challenge {
    public int id;
    public String name;
    /** When the challenge starts, in ms. */
    public long startTime;
    public String tiCourse;
    public List<ChallengeItem> challengeItems;

    public String getTiCourse() {
        return tiCourse;
    }
}
