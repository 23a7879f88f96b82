/*
 * Extends the user target config with readable names for its province, city, school section, exam
 * direction and subject.
 */
package com.vallenix.android.module.accountcommon.area.data;

import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

public class ConfigDetailBean extends UserTargetConfig {
    public String provinceName;
    public String cityName;
    public String schoolSectionName;
    public String examDirectionName;
    public String subjectName;
}
