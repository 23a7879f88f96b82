package com.vallenix.android.uni.data.list;

import com.vallenix.android.common.data.BaseData;

/**
 * A question found by search: the matching snippet, its type and source, and, for a question
 * on a material, the material id.
 */
public class SearchResult extends BaseData {
    private int courseId;
    private int questionId;
    private int materialId;
    private int type;
    private String snippet;
    private String source;

    public int getCourseId() {
        return courseId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getMaterialId() {
        return materialId;
    }

    /** Whether the question belongs to a material (and has siblings on it). */
    public boolean isMaterialQuestion() {
        return materialId > 0;
    }

    public int getType() {
        return type;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getSource() {
        return source;
    }
}
