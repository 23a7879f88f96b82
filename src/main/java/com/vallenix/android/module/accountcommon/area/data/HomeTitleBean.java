/*
 * Carries a card subject id together with a school name and a target type name.
 */
package com.vallenix.android.module.accountcommon.area.data;

import com.vallenix.android.common.data.BaseData;

public class HomeTitleBean extends BaseData {
    public long cardSubjectId;
    public String schoolName;
    public String targetTypeName;
}
