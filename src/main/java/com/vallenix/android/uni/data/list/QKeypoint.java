package com.vallenix.android.uni.data.list;

import com.vallenix.android.common.data.BaseData;

/**
 * A keypoint in a question list (history, wrong or collected questions): its question ids,
 * question count and children.
 */
public class QKeypoint extends BaseData {
    private int id;
    private String name;
    private int count;
    private boolean hidden;
    private int[] questionIds;
    private QKeypoint[] children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

    public QKeypoint[] getChildren() {
        return children;
    }

    public void setChildren(QKeypoint[] children) {
        this.children = children;
    }
}
