package com.vallenix.android.home.ti.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.home.ti.keypoint.BriefExerciseInfo;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.module.home.zj.zjreport.data.ZJReportBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GsonHelper;
import unnamed.KeypointData;

/**
 * One home card: a favorite quiz (course set and quiz), the id of the course chosen in it, its
 * courses, its menus and its banners. It travels in a bundle (to the more menu) as its JSON.
 */
public class Card implements Parcelable {

    public FavoriteQuiz favoriteQuiz;
    /** The id of the chosen course, one of courseList's; 0 for none. */
    public int currentCourse;
    public List<CourseWithConfig> courseList;
    public MenuInfo menuInfo;
    /** The banners of the card's course set; null until loaded. */
    public BannerData banner;
    /** Whether the courses, menus and banners of the card have been loaded. */
    public boolean infoLoaded;
    /** The user's report of the card's current course (its forecast score); null until loaded. */
    public ZJReportBean userReport;
    /** The keypoint tree of each course, by course prefix; none for a course with an empty tree. */
    public Map<String, KeypointData<Keypoint>> coursePrefixToKeyPoints = new HashMap<>();
    /** The last unfinished exercise of each course, by course prefix; null for none. */
    public Map<String, BriefExerciseInfo> coursePrefixToLastUnfinishedExercise = new HashMap<>();

    public int getCurrentCourse() {
        return currentCourse;
    }

    /** The chosen course, or null when none of courseList is chosen. */
    public CourseWithConfig getCurrentCourseWithConfig() {
        if (courseList != null) {
            for (CourseWithConfig course : courseList) {
                if (course.getId() == currentCourse) {
                    return course;
                }
            }
        }
        return null;
    }

    /** The prefix of the chosen course, or null when none of courseList is chosen. */
    public String getCurrentCoursePrefix() {
        CourseWithConfig course = getCurrentCourseWithConfig();
        return course != null ? course.getPrefix() : null;
    }

    /** The id of the card's course set, or 0 when it has none. */
    public int getCourseSetId() {
        return favoriteQuiz == null || favoriteQuiz.getCourseSet() == null
                ? 0 : favoriteQuiz.getCourseSet().getId();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHelper.getGson().toJson(this));
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return GsonHelper.getGson().fromJson(source.readString(), Card.class);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
