package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * What an exercise keeps on the device for one of its questions, stored as JSON by exercise and
 * question id.
 */
public class ExerciseLocalData extends BaseData {
}
