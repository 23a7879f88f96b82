package com.vallenix.android.truman.common.data;

/**
 * A question the teacher put to the room.
 */
public class Question {
}
