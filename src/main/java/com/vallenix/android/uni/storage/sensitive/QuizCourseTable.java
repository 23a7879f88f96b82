/*
 * Stores, per quiz id, one JSON text column holding an array of CourseWithConfig, in a table the
 * UniDbTable base sets up from the create statement and version passed to it. Reads decode that
 * column back into an array. Writes replace the whole row and also push the same array into the
 * DiskCache course cache. Both update callbacks empty the table.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.storage.UniDbTable;

import unnamed.CourseUpdateListener;
import unnamed.DiskCache;
import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class QuizCourseTable extends UniDbTable implements CourseUpdateListener, GlobalUpdateListener {
    public static final int QUIZ_COURSE_TABLE_VERSION = 6;
    public static final String QUIZ_COURSE_TABLE_NAME = "quiz_course";
    public static final String QUIZ_COURSE_TABLE_CREATE_STMT = "CREATE TABLE quiz_course (quizId INT NOT NULL PRIMARY KEY, courses TEXT)";

    public static final class CourseParser implements RowMapper<CourseWithConfig[]> {
        @Override
        public CourseWithConfig[] mapRow(Cursor cursor) throws Exception {
            // Column 0 is the only column the lookup query selects, courses; a blank value yields
            // an empty array rather than null.
            String string = cursor.getString(0);
            if (StringUtils.isBlank(string)) {
                return new CourseWithConfig[0];
            } else {
                return (CourseWithConfig[]) JsonParser.fromJson(string, CourseWithConfig[].class);
            }
        }
    }

    public QuizCourseTable() {
        super(QUIZ_COURSE_TABLE_NAME, QUIZ_COURSE_TABLE_CREATE_STMT, QUIZ_COURSE_TABLE_VERSION);
    }

    public CourseWithConfig[] getQuizCourse(int quizId) {
        return queryForObject("SELECT courses FROM quiz_course WHERE quizId=?", new QuizCourseTable.CourseParser(), Integer.valueOf(quizId));
    }

    public void setQuizCourse(int quizId, CourseWithConfig[] courses) {
        update("REPLACE INTO quiz_course (quizId, courses) VALUES (?, ?)", Integer.valueOf(quizId), JsonParser.toJson((Object) courses));
        // The row is written to the database first and then to the in-memory course cache under
        // the same quiz id, so both hold the same array.
        DiskCache.getInstance();
        DiskCache.getCaches().courseCache.setCourse(quizId, courses);
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        // Any update, for whatever course, empties the whole table through the inherited clear;
        // courseId is not used.
        clear();
    }

    @Override
    public void onCourseUpdate(int courseId) {
        clear();
    }
}
