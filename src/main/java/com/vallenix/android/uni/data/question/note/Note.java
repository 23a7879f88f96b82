package com.vallenix.android.uni.data.question.note;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's note on a question: text and attached images. A note not yet saved has id -1.
 */
public class Note extends BaseData {
    private int id = -1;
    private int userId;
    private int questionId;
    private String content;
    private NoteAccessary[] accessories;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public NoteAccessary[] getAccessories() {
        return accessories;
    }

    public void setAccessories(NoteAccessary[] accessories) {
        this.accessories = accessories;
    }

    /** No text (blank) and no attachments. */
    public boolean isEmpty() {
        return (content == null || content.trim().isEmpty())
                && (accessories == null || accessories.length == 0);
    }
}
