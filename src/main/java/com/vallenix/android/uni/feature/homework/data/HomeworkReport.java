package com.vallenix.android.uni.feature.homework.data;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;

/**
 * How a homework went for the whole class: for each number of correct answers, how many students
 * reached it.
 */
public class HomeworkReport extends BaseData {
    private HashMap<Integer, Integer> correctStat;

    public HashMap<Integer, Integer> getCorrectStat() {
        return correctStat;
    }
}
