/*
 * Serializable per-user PK outcome: result text, score, time, status, and the user's win and loss
 * counts.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

public class PKUserResultBean extends BaseData implements Serializable {
    public String resultStr;
    public int userId;
    public int score;
    public int time;
    public int userStatus;
    public int winCount;
    public int loseCount;


}
