package com.vallenix.android.business.tiku.common.model;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.common.data.BaseData;

/**
 * A quiz the user follows, with the question bank and lesson course set it belongs to.
 */
public class FavoriteQuiz extends BaseData {

    private CourseSet courseSet;
    private KeCourseSet keCourseSet;
    private Quiz quiz;

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public KeCourseSet getKeCourseSet() {
        return keCourseSet;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public int getQuizId() {
        return quiz != null ? quiz.getId() : 0;
    }

    /** Whether this is the favorite of that question bank and quiz. */
    public boolean equals(int courseSetId, int quizId) {
        return courseSet != null && courseSet.getId() == courseSetId && getQuizId() == quizId;
    }
}
