package com.vallenix.android.truman.common.data;

/**
 * A user of an exercise or study room, as the engine sends it (e.g. one who ended the exercise).
 */
public class TrumanUserInfo {
}
