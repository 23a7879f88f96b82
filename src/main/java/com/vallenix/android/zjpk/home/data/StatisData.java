/*
 * One period's win, total and loss counts; only the win count is an int.
 */
package com.vallenix.android.zjpk.home.data;

import com.vallenix.android.common.data.BaseData;

public class StatisData extends BaseData {
    //赢次数
    public int winCount;
    //总次数
    public String sumCount;
    //输次数
    public String loseCount;

}
