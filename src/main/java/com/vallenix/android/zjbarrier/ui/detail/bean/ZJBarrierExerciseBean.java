/*
 * Data object carrying a single numeric id on top of BaseData.
 */
package com.vallenix.android.zjbarrier.ui.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class ZJBarrierExerciseBean extends BaseData
{
    public long id;
}
