package com.vallenix.android.uni.data.course;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A set of courses taken together (one exam), with its prefix and, when it has several quizzes
 * (exam ranges), multiQuiz set.
 */
public class CourseSet extends BaseData implements unnamed.SelectItemData {
    private int id;
    private String name;
    private String prefix;
    private boolean multiQuiz;
    private List<Integer> courseIds;

    public CourseSet() {
    }

    public CourseSet(int id, String prefix, String name) {
        this.id = id;
        this.prefix = prefix;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /** Shown in the course set choice: the name. */
    @Override
    public String getDesc() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isMultiQuiz() {
        return multiQuiz;
    }

    public List<Integer> getCourseIds() {
        return courseIds;
    }
}
