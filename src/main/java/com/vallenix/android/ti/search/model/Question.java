package com.vallenix.android.ti.search.model;

import com.vallenix.android.common.data.BaseData;

/**
 * One question found by a question search (an item of a {@link QuestionPage}).
 */
public class Question extends BaseData {
}
