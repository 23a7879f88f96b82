package com.vallenix.android.truman.common.data;

/**
 * This user's answer to the room's question, as the engine confirms it.
 */
public class QuestionAnswer {
}
