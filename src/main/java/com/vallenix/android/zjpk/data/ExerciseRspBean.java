/*
 * Groups a user id with a score result and a PK result.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

public class ExerciseRspBean extends BaseData{
    public int userId;
    public ScoreResultBean score;
    public PKResultBean pkResult;
}
