/*
 * Holds today's study time and the number of study days as plain ints.
 */
package com.vallenix.android.module.accountcommon.area.data;

import com.vallenix.android.common.data.BaseData;

public class UserStudyStateBean extends BaseData {
    public int todayStudyTime;
    public int studyDays;
}
