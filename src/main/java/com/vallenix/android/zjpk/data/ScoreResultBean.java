/*
 * Score change for one question: old, new and added score, correctness status and elapsed time.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

public class ScoreResultBean extends BaseData {
    public int oldScore;
    public int newScore;
    public int addScore;
    public int correctStatus;
    public int elapsedTime;
    public int questionId;
}
