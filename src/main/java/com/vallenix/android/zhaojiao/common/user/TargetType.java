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
}
