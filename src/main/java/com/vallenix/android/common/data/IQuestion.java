package com.vallenix.android.common.data;

/**
 * A question that a question page shows: the uni questions, with or without their solutions.
 */
public interface IQuestion {
    int getId();
}
