/*
 * Counts drawn on the home share image; PKHomeShareView.bindData reads all three.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

public class PKShareInfoBean extends BaseData {
    //学习了多少道习题
    public int questionCount;
    //累计参赛几场
    public int totalCount;
    //打败过几个对手
    public int winCount;
}
