/*
 * Serializable result holding one entry per user in userResultList, plus surplusTime.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;
import java.util.List;

public class PKResultBean extends BaseData implements Serializable {
    public List<PKUserResultBean> userResultList;
    public int surplusTime;
}
