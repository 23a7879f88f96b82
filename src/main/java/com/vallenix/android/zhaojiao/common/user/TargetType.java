package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * An exam direction a study target can have.
 */
public class TargetType extends BaseData {

    public int id;
    public String name;
    /** The exam direction's id as the app keys it (the id of its ExamDirectBean). */
    public int key;
    /** Its short name, full name and the prefix of its course set. */
    public String value;
    public String fullName;
    public String courseSetPrefix;
}
