/*
 * Serializable wrapper holding a single PkInfoBean in pkInfo.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

public class PkMatchBean extends BaseData implements Serializable {
    public PkInfoBean pkInfo;
}
