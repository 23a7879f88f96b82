package com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data;

import com.vallenix.android.common.data.BaseData;

/**
 * One row of the type list. A status of 1 makes a click resume lastUnCommitId instead of creating
 * a new exercise.
 */
public class TypeItemData extends BaseData {

    public long elementId;

    public int type;

    public int status;
    public String tip;
    public int finishCount;
    public long lastUnCommitId;

    public String document;
}
