package com.vallenix.android.module.video.engine;

/**
 * A live room's engine as the question presenter of a live page sees it: besides the room's
 * events, it sends this user's answer to a question of the teacher.
 */
public interface Live extends IPlayerEngine {

    /** Sends the answer (the chosen options, as {@code AnswerConverter} writes them) to the room. */
    void answerQuestion(int questionId, String answer);
}
