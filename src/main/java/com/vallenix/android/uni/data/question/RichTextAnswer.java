package com.vallenix.android.uni.data.question;

import unnamed.AnswerStatusHelper;

/**
 * An answer written as rich (UBB) text, such as the reference answer of a subjective question.
 */
public class RichTextAnswer extends Answer {
    private String answer;

    public RichTextAnswer() {
        super(AnswerStatusHelper.TYPE_RICH_TEXT);
    }

    public String getAnswer() {
        return answer;
    }
}
