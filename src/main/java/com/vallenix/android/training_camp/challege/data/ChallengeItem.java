package com.vallenix.android.training_camp.challege.data;

/**
 * One scored part of a challenge: for shenlun the score out of the full score, for other courses the
 * correct count out of the question count.
 */
public class ChallengeItem {
    public long id;
    public float score;
    public float fullScore;
    public int correctCount;
    public int totalQuestionCount;
}
