/*
 * Holds one ranking entry's display fields, with the rank kept both as an int and as text.
 */
package com.vallenix.android.zjpk.rank.data;

import com.vallenix.android.common.data.BaseData;

public class RankInfo extends BaseData {
    public String nickname;
    public String headImage;
    public String winCount;
    public int rank;
    public String rankStr;
}
