package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * A sub-position of a home tab: the school section it is for, 0 meaning every section.
 */
public class ExamPositionBean extends BaseData {
    public int schoolSection;
}
