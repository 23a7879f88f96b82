/*
 * Serializable PK description: id and bizId, begin time, question count, a perTime list of
 * integers, total time, source, and the entries of the users taking part.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;
import java.util.List;

public class PkInfoBean extends BaseData implements Serializable {
    public long id;
    public String bizId;
    public long beginTime;
    public int questionCount;
    public List<Integer> perTime;
    public int time;
    public int pkSource;
    public List<PKUserInfoBean> users;
}
