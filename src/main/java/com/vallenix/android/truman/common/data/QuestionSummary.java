package com.vallenix.android.truman.common.data;

/**
 * How the room answered a question, as the engine sums it up.
 */
public class QuestionSummary {
}
