/*
 * One row of the auto list; the activity reads status, lastUnCommitId and elementId to choose how
 * a tap opens an exercise.
 */
package com.vallenix.android.zjmaterial.ui.auto.data;

import com.vallenix.android.common.data.BaseData;

public class TypeItemData extends BaseData {
    public String document;
    public String source;
    public long elementId;
    public int status;
    public String tip;
    public int finishCount;
    public long lastUnCommitId;
    public int type;
}
