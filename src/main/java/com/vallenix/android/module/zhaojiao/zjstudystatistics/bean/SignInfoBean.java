/*
 * Sign state: a consecutive count, sign flows as plain Long values rather than SignFlowBean
 * objects, today's flag and nested SignActivityBean data.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class SignInfoBean extends BaseData {
    public int consecutiveSign;
    public List<Long> signFlows;
    public boolean signToday;
    public SignActivityBean signActivityDTO;
}
