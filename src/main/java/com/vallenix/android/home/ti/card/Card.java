package com.vallenix.android.home.ti.card;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.home.ti.menu.MenuInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeypointData;

/**
 * One home card: a favorite quiz (course set and quiz), the id of the course chosen in it, its
 * courses and its menus.
 */
public class Card {

    public FavoriteQuiz favoriteQuiz;
    /** The id of the chosen course, one of courseList's; 0 for none. */
    public int currentCourse;
    public List<CourseWithConfig> courseList;
    public MenuInfo menuInfo;
    /** The keypoint tree of each course, by course prefix; none for a course with an empty tree. */
    public Map<String, KeypointData<Keypoint>> coursePrefixToKeyPoints = new HashMap<>();
    /** The last unfinished exercise of each course, by course prefix; null for none. */
    public Map<String, BriefExerciseInfo> coursePrefixToLastUnfinishedExercise = new HashMap<>();

    public int getCurrentCourse() {
        return currentCourse;
    }

    /** The prefix of the chosen course, or null when none of courseList is chosen. */
    public String getCurrentCoursePrefix() {
        if (courseList != null) {
            for (CourseWithConfig course : courseList) {
                if (course.getId() == currentCourse) {
                    return course.getPrefix();
                }
            }
        }
        return null;
    }

    public int getQuizId() {
        return favoriteQuiz == null ? 0 : favoriteQuiz.getQuizId();
    }

    /** The prefix of the card's course set. */
    public String getCourseSetPrefix() {
        return favoriteQuiz == null || favoriteQuiz.getCourseSet() == null
                ? null : favoriteQuiz.getCourseSet().getPrefix();
    }

    /** The prefix of the ke (lecture) course set that goes with the card's course set. */
    public String getKeCoursetSetPrefix() {
        return favoriteQuiz == null || favoriteQuiz.getKeCourseSet() == null
                ? null : favoriteQuiz.getKeCourseSet().getPrefix();
    }

    /** The card's title: its course set, and its quiz where it has one, e.g. "会计 初级". */
    public String genCardTitle() {
        if (favoriteQuiz == null || favoriteQuiz.getCourseSet() == null) {
            return "";
        }
        String title = favoriteQuiz.getCourseSet().getName();
        if (favoriteQuiz.getQuiz() != null && favoriteQuiz.getQuiz().getName() != null) {
            title = title + " " + favoriteQuiz.getQuiz().getName();
        }
        return title;
    }
}
