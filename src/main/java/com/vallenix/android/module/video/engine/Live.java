package com.vallenix.android.module.video.engine;

import com.vallenix.android.truman.common.data.Ticket;

/**
 * A live room's engine as the presenters of a live page see it: besides the room's events, it
 * enters the room of a ticket, sends chat messages and this user's answer to a question.
 */
public interface Live extends IPlayerEngine {

    /** Enters the room that the ticket opens; the listeners hear how it went. */
    void enterRoom(Ticket ticket);

    /** Sends a chat message to the room. */
    void sendChatMessage(String text);

    /** Sends the answer (the chosen options, as {@code AnswerConverter} writes them) to the room. */
    void answerQuestion(int questionId, String answer);
}
